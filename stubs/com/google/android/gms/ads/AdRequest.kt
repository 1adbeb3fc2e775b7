// Stand-in for the Google Mobile Ads SDK (not served here): an ad request that only carries its agent.
package com.google.android.gms.ads

class AdRequest private constructor(val requestAgent: String?) {

    class Builder {
        private var requestAgent: String? = null

        fun setRequestAgent(requestAgent: String): Builder {
            this.requestAgent = requestAgent
            return this
        }

        fun build(): AdRequest = AdRequest(requestAgent)
    }
}
