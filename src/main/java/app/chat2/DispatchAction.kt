package app.chat2

import androidx.compose.material3.DrawerState
import app.home.DrawerCloseContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A click that starts a suspend step in the given scope; kind 7 closes the home drawer. */
class DispatchAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val target: Any,
) : () -> Unit {
    override fun invoke() {
        scope.launch { DrawerCloseContinuation(target as DrawerState)(this) }
    }
}
