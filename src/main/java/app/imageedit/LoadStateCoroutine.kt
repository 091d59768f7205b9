/*
 * Loads the aspect-ratio map and the premium flag into state and clears loading. On failure it
 * keeps the state's data and records an error.
 */
package app.imageedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.loadState(viewModel: ImageEditViewModel) {
    try {
        val dtos = viewModel.sectionsSource()
        viewModel.stateFlow.update { currentState ->
            currentState.copy(
                isLoading = false,
                hasError = false,
                errorMessage = null,
                aspectRatios = dtos,
                isPremium = viewModel.flow().first(),
                selectedAspectRatioKey = dtos.keys.firstOrNull() ?: ""
            )
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        viewModel.stateFlow.update {
            it.copy(isLoading = false, hasError = true, errorMessage = "Failed to load data: ${e.message}")
        }
    }
}
