/*
 * Takes the result of a rewarded ad load and writes it into the RewardedAdCache slot chosen by
 * mode: 0 is the first slot, and any other value is the second. On success it stores the ad,
 * clears that slot's loading flag and runs onLoaded. On failure it empties the slot, clears the
 * flag and logs a rewarded_ad_load_failed analytics event carrying the slot's ad unit and the
 * error message, but it does not run onLoaded.
 */
package ads.rewarded

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogHolder

internal class RewardedLoadCallback(
    private val cache: RewardedAdCache,
    private val onLoaded: (() -> Unit)?,
    private val context: Context,
    private val mode: Int
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        val cache = cache
        when (mode) {
            0 -> {
                AppLogHolder.logger.logDebug()
                cache.firstAd = ad
                cache.firstLoading = false
            }
            else -> {
                AppLogHolder.logger.logDebug()
                cache.secondAd = ad
                cache.secondLoading = false
            }
        }
        // The flag is already cleared here, so onLoaded may start a new load of the same slot.
        onLoaded?.invoke()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val cache = cache
        when (mode) {
            0 -> {
                AppLogHolder.logger.logError()
                cache.firstAd = null
                // Clearing the flag is what lets the next loadFirst call retry; without it every
                // later load would be refused.
                cache.firstLoading = false
                val message: String = error.message
                val bundle = Bundle()
                bundle.putString("ad_unit_id", "YOUR_REWARDED_AD_UNIT_ID_1")
                bundle.putString("error_message", message)
                // The analytics instance is created from the application context on the first
                // failure of either slot and then kept on the cache for reuse.
                if (cache.analytics == null) {
                    cache.analytics = FirebaseAnalytics.getInstance(context.applicationContext)
                }
                cache.analytics!!.logEvent("rewarded_ad_load_failed", bundle)
            }
            else -> {
                AppLogHolder.logger.logError()
                cache.secondAd = null
                cache.secondLoading = false
                val message: String = error.message
                val bundle = Bundle()
                bundle.putString("ad_unit_id", "YOUR_REWARDED_AD_UNIT_ID_2")
                bundle.putString("error_message", message)
                if (cache.analytics == null) {
                    cache.analytics = FirebaseAnalytics.getInstance(context.applicationContext)
                }
                cache.analytics!!.logEvent("rewarded_ad_load_failed", bundle)
            }
        }
    }
}
