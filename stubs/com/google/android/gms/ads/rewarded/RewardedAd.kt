// Stand-in for Google Mobile Ads' RewardedAd (outside service): see StandInAds for how it loads and
// shows; the reward is one unit of "reward".
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StandInAds

/**
 * Loads make no network request, unlike the SDK, and the fixed reward ignores the ad unit's
 * configured reward that the SDK reports.
 */
class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
            return
        }
        shown = true
        StandInAds.show(fullScreenContentCallback) { listener.onUserEarnedReward(RewardItem(1, "reward")) }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            StandInAds.post {
                if (adUnitId in StandInAds.failingUnitIdsForTests) callback.onAdFailedToLoad(StandInAds.noFill())
                else callback.onAdLoaded(RewardedAd(adUnitId))
            }
        }
    }
}
