/*
 * Holds the consent state and does a one-time Mobile Ads setup. Test device IDs are registered if
 * any are given, then the SDK is initialized and AdsInitListener handles completion.
 */
package ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import logging.LogAdapter

class ConsentManager {
    var consentInformation: ConsentInformation? = null
    var initialized = false
    var consentParams: ConsentRequestParameters? = null

    /**
     * The start of ads: asks the consent state first; ConsentCallback then shows the form when one
     * is due and initializes Mobile Ads in every outcome.
     */
    fun gatherConsent(activity: Activity, testDeviceIds: List<String>) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        val params = ConsentRequestParameters.Builder().build()
        consentParams = params
        val callback = ConsentCallback(activity, this, testDeviceIds)
        information.requestConsentInfoUpdate(activity, params, callback, callback)
    }

    fun initialize(context: Context, testDeviceIds: List<String>) {
        // This guard turns repeated calls from the consent callbacks into no-ops. The flag is set
        // right after MobileAds.initialize is called, not when initialization completes.
        if (initialized) return

        // An empty list leaves the request configuration unchanged.
        if (testDeviceIds.isNotEmpty()) {
            val config = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            // The configuration is set before initialize, so it already applies to the preloads
            // started on completion.
            MobileAds.setRequestConfiguration(config)
            LogAdapter.info()
        }

        MobileAds.initialize(context, AdsInitListener(this, context))
        initialized = true
        LogAdapter.info()
    }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(): ConsentManager = instance ?: synchronized(lock) { instance ?: ConsentManager().also { instance = it } }
    }
}
