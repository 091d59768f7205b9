package app.chat.ui2

import Z.X_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedVisibilityUpdate(
    private val visibleState: X_2<Boolean>,
    private val visibilityState: X_2<Boolean>
) {
    suspend fun run(scope: CoroutineScope) {
        // Waits 350 ms, then only shows the element if it is still meant to be visible.
        delay(350)
        if (visibleState.value) visibilityState.value = true
    }
}
