/*
 * Marks saving in progress and hands the result URI to Image, which calls onSaved when finished.
 */
package app.imageedit

import android.content.Context
import imagesave.Image
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.saveImage(viewModel: ImageEditViewModel, appContext: Context) {
    // With no result yet, it returns without touching state.
    val uri = viewModel.stateFlow.value.resultImageUri ?: return
    viewModel.stateFlow.update {
        it.copy(isSaving = true)
    }

    Image(
        createSaveLocation = {},
        context = appContext,
        image = uri,
        onFinished = {viewModel.onSaved()}
    )
}
