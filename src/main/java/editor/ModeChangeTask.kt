package editor

import androidx.compose.runtime.MutableState
import app.model.ImageFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** An editor mode picked (ActionCallback kind 5): the mode state takes it, and the picker's open flag closes. */
class ModeChangeTask(
    val mode: ImageFormat,
    val modeState: MutableState<*>,
    val openState: MutableState<*>,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    // Launched as a coroutine body (suspend CoroutineScope.() -> Unit).
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        (modeState as MutableState<Any?>).value = mode
        (openState as MutableState<Any?>).value = false
    }
}
