/*
 * Runs one text-to-image generation for a ProfileViewModel. It marks the UI state as loading, may
 * send a paywall event to non-premium users, and requests the image. It then stores either the
 * error or the resulting file's URI in the state, and tracks the outcome in both cases.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.entities.AdConfigs
import app.results.Failure
import app.results.Success
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import subscription.ProfileViewModel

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
        viewModel.uiState.value = currentState

        // Premium users skip the ad-config lookup. For other users, the configs decide whether
        // OpenPaywall is sent on the event channel before generation starts.
        if (!viewModel.settingsRepository.isPremium()) {
            val config = suspendCoroutineUninterceptedOrReturn<Any?> { viewModel.dispatcherProvider(it) } as AdConfigs
            if (config.showInterstitialOnText2ImageGeneration) {
                val exportSender = viewModel.eventChannel
                exportSender.send(OpenPaywall)
            }
        }

        val result = suspendCoroutineUninterceptedOrReturn<Any?> { viewModel.reportRepository(prompt, size, it) }
        val success = when (result) {
            is Failure -> {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    loading = false,
                    error = result.error
                )
                ProfileViewModel.`trackGeneration$default`(viewModel, prompt, isRegenerate, size, showPaywall, "Failure", result.error, 0)
                return
            }
            is Success<*> -> result
            else -> return
        }

        // The generation is recorded before the image is shown. The session store call with 3
        // happens only when the generation repository call returns true.
        viewModel.settingsRepository.recordGeneration()
        if (suspendCoroutineUninterceptedOrReturn<Any?> { viewModel.generationRepository(it) } as Boolean) {
            suspendCoroutineUninterceptedOrReturn<Any?> { viewModel.sessionStore(3, it) }
        }

        // The Success value is cast to File. Its URI string becomes the url, and loading is
        // cleared in the same state copy, so observers never see the url while still loading.
        val uri = (success.value as File).toURI()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            url = uri.toString(),
            loading = false
        )
        // Success is always tracked with isRegenerate false, whatever was passed in; the mask
        // fills in the "Successful" status and no error.
        ProfileViewModel.`trackGeneration$default`(viewModel, prompt, false, size, showPaywall, null, null, 192)
    }
}

/** Starts a generation of the prompt at the aspect ratio in the view model's scope (GenerateImageJob on the IO dispatcher). */
fun ProfileViewModel.generateImage(prompt: String, size: String, isRegenerate: Boolean, showPaywall: Boolean) {
    viewModelScope.launch(Dispatchers.IO) { GenerateImageJob(this@generateImage, prompt, size, isRegenerate, showPaywall).run() }
}
