/*
 * Closes the captured drawer, suspending until DrawerState.close() returns.
 */
package app.home

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class DrawerCloseContinuation(
    val drawerState: DrawerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
