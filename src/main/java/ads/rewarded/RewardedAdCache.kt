/*
 * Keeps two rewarded ad slots, each loaded from its own ad unit, and shows their ads full screen.
 * loadFirst and loadSecond set their slot's loading flag and hand a RewardedLoadCallback the slot
 * number. That callback later stores the ad in firstAd or secondAd, clears the flag and runs
 * onLoaded. showOrLoad uses only the second slot. One shared instance comes from getInstance, and
 * the slot fields are plain vars with no locking.
 */
package ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogHolder

class RewardedAdCache {

    var firstAd: RewardedAd? = null
    var secondAd: RewardedAd? = null
    var firstLoading = false
    var secondLoading = false
    var analytics: FirebaseAnalytics? = null

    fun loadFirst(context: Context, onLoaded: (() -> Unit)?) {
        // While a load is in flight, a repeat call is only logged, and its onLoaded is dropped and
        // never runs.
        if (firstLoading) {
            AppLogHolder.logger.logDebug()
            return
        }
        firstLoading = true
        RewardedAd.load(
            context,
            "YOUR_REWARDED_AD_UNIT_ID_1",
            AdRequest.Builder().build(),
            RewardedLoadCallback(this, onLoaded, context, mode = 0)
        )
    }

    fun loadSecond(context: Context, onLoaded: (() -> Unit)?) {
        if (secondLoading) {
            AppLogHolder.logger.logDebug()
            return
        }
        secondLoading = true
        RewardedAd.load(
            context,
            "YOUR_REWARDED_AD_UNIT_ID_2",
            AdRequest.Builder().build(),
            RewardedLoadCallback(this, onLoaded, context, mode = 1)
        )
    }

    fun showAd(ad: RewardedAd, activity: Activity, listener: RewardListener, onClosed: () -> Unit) {
        // The callback is set before show so that the ad's full-screen events reach
        // FullScreenCallback.
        ad.fullScreenContentCallback = FullScreenCallback(listener, onClosed, this, activity, ad, kind = 1)
        ad.show(activity) { _ -> listener.onReward() }
    }

    /**
     * Shows the second-slot ad if one is ready, otherwise loads it and shows it on arrival;
     * closing the ad clears the spent ad and starts a fresh load to refill the slot.
     */
    fun showOrLoad(activity: Activity, listener: RewardListener) {
        val ad = secondAd
        if (ad != null) {
            showAd(ad, activity, listener, onClosed = RewardedReloadAction(this, activity, 0))
        } else {
            loadSecond(
                activity.applicationContext,
                onLoaded = {
                    secondAd?.let { showAd(it, activity, listener, onClosed = RewardedReloadAction(this, activity, 0)) }
                }
            )
        }
    }

    companion object {

        @Volatile private var instance: RewardedAdCache? = null

        @JvmStatic
        fun getInstance(): RewardedAdCache = instance ?: synchronized(this) { instance ?: RewardedAdCache().also { instance = it } }

    }
}
