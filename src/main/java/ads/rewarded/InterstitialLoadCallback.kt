/*
 * Receives the result of one interstitial load and writes it into the matching slot of
 * InterstitialManager. The slot's loading flag is cleared on success and on failure, so another
 * load can start. A successful load then runs the optional onLoad action, and a failed one is
 * reported to Firebase Analytics with the unit ID and error message.
 */
package ads.rewarded

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import logging.LogAdapter

// kind 0 loads the primary interstitial, any other value the secondary one
class InterstitialLoadCallback(
    private val manager: InterstitialManager,
    private val onLoad: (() -> Unit)?,
    private val context: Context,
    private val kind: Int
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        LogAdapter.info()
        if (kind == 0) {
            manager.primaryAd = ad
            // The flag must be reset here, because loadPrimary refuses to start while it is true.
            manager.primaryLoading = false
        } else {
            manager.secondaryAd = ad
            manager.secondaryLoading = false
        }
        // onLoad runs after the slot is filled, so an action that reads primaryAd or secondaryAd
        // sees the new ad.
        onLoad?.invoke()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        LogAdapter.error()
        // The unit ID is chosen by kind so it matches the one InterstitialManager used to load
        // this slot.
        val unitId = if (kind == 0) "YOUR_INTERSTITIAL_AD_UNIT_ID_1" else "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
        if (kind == 0) {
            manager.primaryAd = null
            manager.primaryLoading = false
        } else {
            manager.secondaryAd = null
            manager.secondaryLoading = false
        }
        // The analytics instance is created on first use and cached on the manager, where
        // FullScreenCallback reuses it.
        if (manager.analytics == null) {
            manager.analytics = FirebaseAnalytics.getInstance(context.applicationContext)
        }
        manager.analytics!!.logEvent(
            "interstitial_ad_load_failed",
            Bundle().apply {
                putString("ad_unit_id", unitId)
                putString("error_message", error.message)
            }
        )
    }
}
