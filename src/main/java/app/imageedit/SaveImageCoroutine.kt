package app.imageedit

import android.content.Context
import app.media.saveImageToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.saveImage(viewModel: ImageEditViewModel, appContext: Context) {
    // Without a result there is nothing to save, so saving is never set.
    val uri = viewModel.stateFlow.value.resultUri ?: return
    viewModel.stateFlow.update {
        // The saving flag is cleared only by whatever onSaved does, not in this function.
        it.copy(saving = true)
    }

    saveImageToGallery(
        uri = uri,
        context = appContext,
        onSaved = {viewModel.onSaved()}
    )
}
