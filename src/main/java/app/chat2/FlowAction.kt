package app.chat2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.export.EditorViewModel
import app.export.ShowBackgroundResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The background change's "Select": the chosen background under the cut-out becomes the result (ShowBackgroundResult, launched in scope). */
class FlowAction(
    private val scope: CoroutineScope,
    private val state: MutableState<*>,
    private val viewModel: EditorViewModel,
    private val context: Context
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = ShowBackgroundResult(state, viewModel, context, null) as suspend CoroutineScope.() -> Unit)
    }
}
