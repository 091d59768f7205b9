package handlers

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the photo editor's state for its result screen (CollectStateCoroutine passes kind 1): each
 * state becomes the screen's state. The context and the controller are the caller's; no kind reads them.
 */
class ExportEventCollector(
    context: Context,
    navController: NavController,
    private val state: MutableState<*>,
    kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
