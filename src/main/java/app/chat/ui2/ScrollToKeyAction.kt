/*
 * Scrolls a lazy list to the item at the same position as targetKey in the map's iteration order.
 * If the key is absent, nothing scrolls.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListState

class ScrollToKeyAction(
    private val entries: Map<String, Any>,
    private val scrollState: LazyListState,
    private val targetKey: String
) {
    suspend fun run() {
        for ((index, entry) in entries.entries.withIndex()) {
            if (entry.key == targetKey) {
                scrollState.scrollToItem(index)
                break
            }
        }
    }
}
