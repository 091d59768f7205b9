/*
 * Subclasses the Vungle app-open renderer and passes the configuration, load callback and factory
 * unchanged to the parent. It overrides two hooks so that no bid markup is produced and nothing is
 * added to the ad config.
 */
package ads.appopen

import com.google.ads.mediation.vungle.VungleFactory as AdEventListener
import com.google.ads.mediation.vungle.renderers.VungleAppOpenAd as AdAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

@Suppress("UNUSED_PARAMETER")
class AppOpenAdAdapter(
    configuration: MediationAppOpenAdConfiguration?,
    callback: MediationAdLoadCallback<*, *>?,
    listener: AdEventListener?
) : AdAdapter(configuration, callback, listener) {
    /**
     * Returns null whatever the configuration holds. Neither hook reads its parameters.
     */
    override fun getAdMarkup(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    override fun maybeAddWatermarkToVungleAdConfig(adConfig: AdConfig?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {}
}
