package app.ui.actions

import androidx.compose.runtime.MutableState
import app.chat.EventLogger

/** Image edit's loading dialog's cancel (kind 3): the dialog closes; the generation goes on. The logger is the screen's; no kind logs. */
class LoggerStateAction(
    logger: EventLogger,
    private val state: MutableState<Boolean>,
    kind: Int
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
