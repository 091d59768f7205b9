/*
 * Wraps one bringIntoView request on a BringIntoViewRequester as a suspend call, which focus
 * handling uses to scroll a field into view.
 */
package app.chat.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
class FocusRequestAction(
    private val requester: BringIntoViewRequester
) {
    suspend fun run() {
        // Passes null (the whole item) to bringIntoView.
        requester.bringIntoView(null)
    }
}
