/*
 * Holds the consent state and does a one-time Mobile Ads setup. Test device IDs are registered if
 * any are given, then the SDK is initialized and AdsInitListener handles completion.
 */
package ads.rewarded

import android.content.Context
import com.facebook.appevents.l_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import logging.LogAdapter

class ConsentManager {
    var consentInformation: ConsentInformation? = null
    var initialized = false
    var consentParams: ConsentRequestParameters? = null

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
        val lock = l_2()

        @Volatile
        var instance: ConsentManager? = null
    }
}
