// Stand-in for the Google Mobile Ads SDK (not served here): the callbacks of an interstitial.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}

    open fun onAdClosed() {}
}
