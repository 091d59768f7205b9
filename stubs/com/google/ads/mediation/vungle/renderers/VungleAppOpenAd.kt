// Stand-in for the Vungle AdMob adapter's app-open ad base (outside service, ads SDK): its
// subclasses give the ad markup and the watermark step; nothing is loaded here.
package com.google.ads.mediation.vungle.renderers

import com.google.ads.mediation.vungle.VungleFactory
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

abstract class VungleAppOpenAd(
    val mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration?,
    val mediationAdLoadCallback: MediationAdLoadCallback<*, *>?,
    val vungleFactory: VungleFactory?,
) {
    abstract fun getAdMarkup(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String?

    abstract fun maybeAddWatermarkToVungleAdConfig(adConfig: AdConfig?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration)
}
