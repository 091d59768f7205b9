/*
 * Suspend block that collects exportViewModel.stateFlow into an ExportEventCollector. The
 * collector is built from the context, navController and state; the block stays suspended while
 * collection runs.
 */
package app.export

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import handlers.ExportEventCollector
import kotlinx.coroutines.CoroutineScope

class CollectStateCoroutine(
    private val exportViewModel: EditorViewModel,
    private val context: Context,
    private val navController: NavController,
    private val state: MutableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = ExportEventCollector(context, navController, state, 1)
        exportViewModel.stateFlow.collect(collector)
    }
}
