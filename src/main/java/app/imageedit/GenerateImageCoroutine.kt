/*
 * Checks that images and a prompt are present, then uploads each selected image, asks the
 * generator for an edited file and publishes it as the result URI. Every outcome, including
 * failure, goes back through the same state flow.
 */
package app.imageedit

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.generateImage(viewModel: ImageEditViewModel) {
    // One snapshot feeds both the checks and the generation call, so they see the same images,
    // prompt and aspect-ratio key.
    val currentState = viewModel.stateFlow.value
    if (currentState.selectedImageUris.isEmpty()) {
        viewModel.stateFlow.update { it.copy(hasError = true, errorMessage = "Please select at least one image") }
        return
    }

    if (currentState.prompt.isBlank()) {
        viewModel.stateFlow.update { it.copy(hasError = true, errorMessage = "Please enter a prompt") }
        return
    }

    // Clearing hasError here stops an earlier validation message from staying on screen while
    // loading.
    viewModel.stateFlow.update { it.copy(isLoading = true, hasError = false, errorMessage = null) }

    try {

        val ctx = viewModel.context

        val imageUris = currentState.selectedImageUris.map { uri ->
            viewModel.uploadFile(ctx, uri)
        }

        // The effect API takes the photos, the prompt and the selected aspect-ratio key.
        val resultFile = viewModel.generator.applyEffect(
            imageUris,
            currentState.prompt,
            currentState.selectedAspectRatioKey
        )

        val stored = viewModel.store()

        if (stored) {
            // The counter update runs only when store() reports true, but the result is published
            // either way.
            viewModel.onGenerated(45)
        }

        viewModel.stateFlow.update {
            it.copy(isLoading = false, errorMessage = null, resultImageUri = Uri.fromFile(resultFile))
        }

    } catch (e: Exception) {
        // Any failure from uploading, generating or storing ends up here, and isLoading is reset
        // so the screen does not stay in loading.
        e.printStackTrace()
        viewModel.stateFlow.update {
            it.copy(isLoading = false, hasError = true, errorMessage = e.message ?: "Failed to generate image")
        }
    }
}
