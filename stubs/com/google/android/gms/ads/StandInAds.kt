// Part of the stand-in for Google Mobile Ads (outside service): how the stand-in ads load and show.
// A load answers on the main thread with a loaded ad; showing one reports, in the SDK's order,
// shown and impression at once, then (for a rewarded ad) the reward, then the dismissal.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object StandInAds {
    /** Unit ids whose loads fail ("no fill"); set only by tests. */
    @JvmStatic
    val failingUnitIdsForTests = mutableSetOf<String>()

    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun noFill(): LoadAdError = LoadAdError(3, "No fill.", "com.google.android.gms.ads")

    fun show(callback: FullScreenContentCallback?, reward: (() -> Unit)?) {
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        post {
            reward?.invoke()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
