package app.chat.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusChangeListener(
    private val scope: CoroutineScope,
    private val requester: K.c_2,
    private val type: Int
) {
    operator fun invoke(focusState: q0.r_2) {
        // Type 0 runs FocusGainedAction and any other value runs FocusRequestAction; each launches
        // only when focusState.a() is true.
        when (type) {
            0 -> {
                if ((focusState).a()) {
                    scope.launch { FocusGainedAction(requester).run() }
                }
            }

            else -> {
                if ((focusState).a()) {
                    scope.launch { FocusRequestAction(requester).run() }
                }
            }
        }
    }
}
