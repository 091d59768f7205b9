package app.export

import android.content.Context
import android.net.Uri
import app.media.ExportPreparation

class PrepareExportTask(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: EditorViewModel
) {
    /**
     * isPreparing is set before preparation starts, and the reset action is given this view model.
     */
    suspend fun run() {
        val flow = viewModel.stateFlowSource
        val currentState = flow.value
        // Emit a new state value with the preparing flag set
        flow.value = currentState.copy(isPreparing = true)
        ExportPreparation.prepare(uri, context, ResetStateAction(viewModel, 0x01))
    }
}
