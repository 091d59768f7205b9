package app.chat.ui2

import G.C_2

class ScrollToKeyAction(
    private val entries: Map<String, Any>,
    private val scrollState: C_2,
    private val targetKey: String
) {
    suspend fun run() {
        // The list index follows the map's iteration order; if targetKey is absent, nothing
        // scrolls.
        for ((index, entry) in entries.entries.withIndex()) {
            if (entry.key == targetKey) {
                C_2.i(scrollState, index)
                break
            }
        }
    }
}
