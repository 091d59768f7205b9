package app.export

import android.content.Context
import android.net.Uri
import app.media.ExportPreparation
import kotlinx.coroutines.flow.update

class PrepareExportTask(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: EditorViewModel
) {
    /**
     * isPreparing is set before preparation starts, and the reset action is given this view model.
     */
    suspend fun run() {
        // Emit a new state value with the preparing flag set, by the same retry as the other writers
        viewModel.stateFlowSource.update { it.copy(isPreparing = true) }
        ExportPreparation.prepare(uri, context, ResetStateAction(viewModel, 0x01))
    }
}
