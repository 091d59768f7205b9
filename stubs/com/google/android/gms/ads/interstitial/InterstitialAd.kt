// Stand-in for Google Mobile Ads' InterstitialAd (outside service): see StandInAds for how it loads
// and shows.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.StandInAds

/**
 * Loads answer from a main-thread post, ignoring context and request; the SDK instead fetches an
 * ad over the network.
 */
class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
            return
        }
        shown = true
        StandInAds.show(fullScreenContentCallback, null)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            StandInAds.post {
                if (adUnitId in StandInAds.failingUnitIdsForTests) callback.onAdFailedToLoad(StandInAds.noFill())
                else callback.onAdLoaded(InterstitialAd(adUnitId))
            }
        }
    }
}
