// Stand-in for the Google Mobile Ads SDK (not served here): a banner view that logs its request and
// stays plain.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun loadAd(adRequest: AdRequest) {
        Log.i("Ads", "banner requested by ${adRequest.requestAgent}")
    }
}
