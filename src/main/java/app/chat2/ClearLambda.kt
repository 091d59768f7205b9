package app.chat2

import androidx.compose.runtime.MutableState

/** A click action that clears the state it holds (sets it to null). */
class ClearLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
