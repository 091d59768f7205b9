/*
 * Clears the visibility state, then asks the shared InterstitialManager to show its primary ad,
 * handing target, onComplete and kind on to an AdDismissCallback.
 */
package app.chat.ui

import android.content.Context
import ads.rewarded.InterstitialManager

class ConsentFormAction(
    private val context: Context,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val target: String,
    private val onComplete: () -> Unit,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        visibleState.value = false
        val manager = InterstitialManager.getInstance()
        // context must be an Activity, or this cast throws before any ad is requested.
        manager.showPrimary(context as android.app.Activity, AdDismissCallback(context, target, onComplete, kind))
    }
}
