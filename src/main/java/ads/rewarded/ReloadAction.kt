/*
 * Runs after an interstitial is dismissed or fails to show. It clears the used ad and starts
 * loading a fresh one into the same slot.
 */
package ads.rewarded

import android.app.Activity

class ReloadAction(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val kind: Int
) : () -> Unit {

    // kinds 1 and 2 reload the primary interstitial, all others the secondary one
    override fun invoke() {
        if (kind == 1 || kind == 2) {
            // The ad is cleared first because AdsInitListener and showPrimary both treat a
            // non-null ad as ready to show.
            manager.primaryAd = null
            manager.loadPrimary(activity.applicationContext, null)
        } else {
            manager.secondaryAd = null
            manager.loadSecondary(activity.applicationContext, null)
        }
    }
}
