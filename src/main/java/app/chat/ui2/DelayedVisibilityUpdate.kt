/*
 * Waits 350 ms, then sets visibilityState to true only if visibleState is still true at that
 * moment, so a brief true is ignored.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedVisibilityUpdate(
    private val visibleState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>
) {
    suspend fun run(scope: CoroutineScope) {
        delay(350)
        if (visibleState.value) visibilityState.value = true
    }
}
