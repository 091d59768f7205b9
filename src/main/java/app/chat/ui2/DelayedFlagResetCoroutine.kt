/*
 * After a 350 ms delay, sets targetState to true if sourceState is then true; otherwise the target
 * keeps its value.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class DelayedFlagResetCoroutine(
    private val sourceState: MutableState<Boolean>,
    private val targetState: MutableState<Boolean>
){
    suspend fun run(){
        kotlinx.coroutines.delay(350)
        if (sourceState.value) {
            targetState.value = true
        }
    }
}
