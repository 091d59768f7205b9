package app.subscription

import app.results.Failure
import app.results.Success
import java.io.File

class GenerateImageJob(
    val viewModel: ProfileViewModel,
    val prompt: String,
    val size: String,
    val isRegenerate: Boolean,
    val showPaywall: Boolean
) {
    suspend fun run() {
        val currentState = viewModel.uiState.value.copy(
            loading = true
        )
        // Loading is set before the premium check, so the UI shows progress even while the paywall
        // is being opened.
        viewModel.uiState.value = currentState

        if (!viewModel.settings.isPremium()) {
            val config = viewModel.configRepository()
            if (config.paywallEnabled) {
                val exportSender = viewModel.exportSender
                // The paywall is only requested; generation continues below regardless of its
                // outcome.
                exportSender.send(OpenPaywall)
            }
        }

        val result = viewModel.detailState.generate(prompt, size)
        val success = when (result) {
            is Failure -> {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    loading = false,
                    error = result.error
                )
                viewModel.trackGeneration(prompt, isRegenerate, size, showPaywall, "Failure", result.error)
                // On failure the usage counter and review prompt are skipped.
                return
            }
            is Success<*> -> result
        }

        viewModel.settings.recordGeneration()
        if (viewModel.shouldRequestReview()) {
            viewModel.requestReview(3)
        }

        // Assumes a Success carries a File; any other payload type throws ClassCastException here.
        val uri = (success.file as File).toURI()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            url = uri.toString(),
            loading = false
        )
        // Success is always tracked with isRegenerate false, whatever was passed in.
        viewModel.trackGeneration(prompt, false, size, showPaywall, null, null)
    }
}
