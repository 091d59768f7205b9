package ads.rewarded

import android.app.Activity

/**
 * Load action of InterstitialManager's show calls: once the slot is filled, shows it (kind 1 the
 * primary slot, any other value the secondary one).
 */
class ShowOnLoad(
    private val manager: InterstitialManager,
    private val callback: AdListener?,
    private val activity: Activity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) manager.showPrimary(activity, callback) else manager.showSecondary(activity, callback)
    }
}
