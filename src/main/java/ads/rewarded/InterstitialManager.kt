/*
 * Keeps two independent interstitial slots, each with its own ad, loading flag and unit ID. Loads
 * go through InterstitialAd.load with an InterstitialLoadCallback, which fills the slot and clears
 * its flag. A show call either displays the stored ad or, when the slot is empty, starts a load
 * carrying a ShowOnLoad action. When an ad is displayed, a FullScreenCallback is attached whose
 * ReloadAction refills the slot after dismissal or failure. The fields are plain vars that the
 * callbacks read and write directly.
 */
package ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import logging.LogAdapter

class InterstitialManager {

    var primaryAd: InterstitialAd? = null
    var secondaryAd: InterstitialAd? = null
    var primaryLoading = false
    var secondaryLoading = false
    var analytics: FirebaseAnalytics? = null

    fun loadPrimary(context: Context, onLoad: (() -> Unit)?) {
        // While a load is in flight, no second request is made, and the onLoad passed to that call
        // is not used.
        if (primaryLoading) { LogAdapter.info(); return }
        // The flag is set before the request and is cleared only by InterstitialLoadCallback.
        primaryLoading = true
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
            request,
            InterstitialLoadCallback(this, onLoad, context, 0)
        )
    }

    fun loadSecondary(context: Context, onLoad: (() -> Unit)?) {
        if (secondaryLoading) { LogAdapter.info(); return }
        secondaryLoading = true
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
            request,
            InterstitialLoadCallback(this, onLoad, context, 1)
        )
    }

    fun showPrimary(activity: Activity, callback: AdListener?) {
        val ad = primaryAd
        if (ad != null) {
            // ReloadAction kind 1 refills the primary slot, and FullScreenCallback kind 0 selects
            // the interstitial casts.
            ad.fullScreenContentCallback = FullScreenCallback(
                callback, ReloadAction(this, activity, 1), this, activity, ad, 0
            )
            ad.show(activity)
        } else {
            // With no ad ready, a load starts with a ShowOnLoad as its onLoad, which
            // InterstitialLoadCallback runs once the slot is filled.
            loadPrimary(activity.applicationContext, ShowOnLoad(this, callback, activity, 1))
        }
    }

    fun showSecondary(activity: Activity, callback: AdListener?) {
        val ad = secondaryAd
        if (ad != null) {
            // ReloadAction kind 0 falls into its else branch, so it is the secondary slot that
            // gets refilled.
            ad.fullScreenContentCallback = FullScreenCallback(
                callback, ReloadAction(this, activity, 0), this, activity, ad, 0
            )
            ad.show(activity)
        } else {
            loadSecondary(activity.applicationContext, ShowOnLoad(this, callback, activity, 0))
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: InterstitialManager? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): InterstitialManager = instance ?: synchronized(lock) { instance ?: InterstitialManager().also { instance = it } }
    }
}
