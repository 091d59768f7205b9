/*
 * Reload step for RewardedAdCache. It clears the first or second rewarded slot and immediately
 * starts a new load for it, using the activity's application context.
 */
package ads.rewarded

import android.app.Activity

class RewardedReloadAction(
    private val manager: RewardedAdCache,
    private val activity: Activity,
    private val kind: Int
) : () -> Unit {

    // kinds 1 and 2 reload the first rewarded ad, all others the second one
    override fun invoke() {
        if (kind == 1 || kind == 2) {
            manager.firstAd = null
            manager.loadFirst(activity.applicationContext, null)
        } else {
            manager.secondAd = null
            manager.loadSecond(activity.applicationContext, null)
        }
    }
}
