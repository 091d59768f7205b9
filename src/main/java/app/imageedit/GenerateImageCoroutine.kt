package app.imageedit

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.generateImage(viewModel: ImageEditViewModel) {
    // The state is read once here, so edits made during the upload and generation do not affect
    // this run.
    val currentState = viewModel.stateFlow.value
    if (currentState.images.isEmpty()) {
        viewModel.stateFlow.update { it.copy(hasError = true, error = "Please select at least one image") }
        return
    }

    if (currentState.prompt.isBlank()) {
        viewModel.stateFlow.update { it.copy(hasError = true, error = "Please enter a prompt") }
        return
    }

    // Validation failures above leave loading untouched, and the error is cleared only once a run
    // actually starts.
    viewModel.stateFlow.update { it.copy(loading = true, hasError = false, error = null) }

    try {

        val ctx = viewModel.context

        // Uploads run one after another, and the first failure drops straight to the catch block.
        val imageUris = currentState.images.map { uri ->
            viewModel.uploadFile(ctx, uri)
        }

        val resultFile = viewModel.generator.generate(
            imageUris = imageUris,
            prompt = currentState.prompt,
            model = currentState.negativePrompt
        )

        val stored = viewModel.repository.store()

        // A failed store still shows the result and only skips onGenerated.
        if (stored) {
            viewModel.onGenerated(45)
        }

        viewModel.stateFlow.update {
            it.copy(loading = false, error = null, resultUri = Uri.fromFile(resultFile))
        }

    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.stateFlow.update {
            it.copy(loading = false, hasError = true, error = e.message ?: "Failed to generate image")
        }
    }
}
