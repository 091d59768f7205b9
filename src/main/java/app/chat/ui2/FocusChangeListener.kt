/*
 * Reacts to focus changes of a field. When the field gains focus, it launches a coroutine in the
 * given scope that asks the BringIntoViewRequester to scroll the field into view.
 */
package app.chat.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class FocusChangeListener(
    private val scope: CoroutineScope,
    private val requester: BringIntoViewRequester,
    private val type: Int
) {
    /**
     * This is called with each new FocusState. It makes a fresh FocusRequestAction per focus event
     * and launches it in scope, so the call returns without waiting for the scroll.
     */
    operator fun invoke(focusState: FocusState) {
        // Both types run FocusRequestAction (bring the field into view); each launches only when
        // the field is focused.
        when (type) {
            0 -> {
                if ((focusState).isFocused) {
                    scope.launch { FocusRequestAction(requester).run() }
                }
            }

            else -> {
                if ((focusState).isFocused) {
                    scope.launch { FocusRequestAction(requester).run() }
                }
            }
        }
    }
}
