// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial from a network that fills
// every request. Nothing is fetched or drawn: a load finishes on the main thread, a show is logged and
// the ad closes at once.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    /**
     * Unlike the SDK, which throws when adUnitId is unset, this never checks it.
     */
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        Log.i("Ads", "interstitial $adUnitId shown")
        adListener?.onAdClosed()
    }
}
