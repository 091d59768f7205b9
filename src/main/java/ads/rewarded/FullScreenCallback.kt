/*
 * Forwards dismissals and show failures to the caller's listener and logs show failures to
 * Firebase Analytics. In both cases it then runs onDismissed, which the managers use to reload the
 * slot. The untyped callback, owner and ad are cast according to kind, so they must match it. For
 * kind 0 that means an AdListener, an InterstitialManager and an InterstitialAd;
 * otherwise a RewardListener, a RewardedAdCache and a RewardedAd.
 */
package ads.rewarded

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import logging.LogAdapter

// kind 0 serves an interstitial of InterstitialManager, any other value a rewarded ad of RewardedAdCache
class FullScreenCallback(
    private val callback: Any?,
    private val onDismissed: () -> Unit,
    private val owner: Any,
    private val activity: Activity,
    private val ad: Any,
    private val kind: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        LogAdapter.info()
        // The caller's listener, if there is one, is notified before onDismissed runs.
        if (kind == 0) {
            (callback as AdListener?)?.onAdDismissed()
        } else {
            (callback as AdListener?)?.onAdDismissed()
        }
        onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        LogAdapter.error()
        val unitId: String
        if (kind == 0) {
            (callback as AdListener?)?.onAdFailedToShow(error.message)
            // The unit ID is read from the ad that failed to show, not from the manager's slot.
            unitId = (ad as InterstitialAd).adUnitId
            val manager = owner as InterstitialManager
            // Reuses the analytics instance cached on the owner, creating and storing one on first
            // use.
            manager.analytics = (manager.analytics ?: FirebaseAnalytics.getInstance(activity.applicationContext))
            (manager.analytics as FirebaseAnalytics).logEvent("interstitial_ad_show_failed", Bundle().apply {
                putString("ad_unit_id", unitId)
                putString("error_message", error.message)
            })
        } else {
            (callback as AdListener?)?.onAdFailedToShow(error.message)
            unitId = (ad as RewardedAd).adUnitId
            val cache = owner as RewardedAdCache
            cache.analytics = (cache.analytics ?: FirebaseAnalytics.getInstance(activity.applicationContext))
            (cache.analytics as FirebaseAnalytics).logEvent("rewarded_ad_show_failed", Bundle().apply {
                putString("ad_unit_id", unitId)
                putString("error_message", error.message)
            })
        }
        // A failed show also runs onDismissed, so the spent ad is replaced just as it is after a
        // normal dismissal.
        onDismissed()
    }

    /**
     * Show, impression and click events are only logged.
     */
    override fun onAdShowedFullScreenContent() {
        LogAdapter.info()
    }

    override fun onAdImpression() {
        LogAdapter.info()
    }

    override fun onAdClicked() {
        LogAdapter.info()
    }
}
