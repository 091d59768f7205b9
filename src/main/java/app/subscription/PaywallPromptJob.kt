/*
 * Starts a generation with showPaywall false only when the observed UI state has no image url and
 * is not loading. It launches GenerateImageJob on the view model's scope on the IO dispatcher;
 * otherwise run does nothing.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import state.UiState as PromptState
import subscription.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallPromptJob(
    val viewModel: ProfileViewModel,
    val prompt: String,
    val size: String,
    val isRegenerate: Boolean,
    val uiState: State<PromptState>
) {
    fun run() {
        if (uiState.value.url == null && !uiState.value.loading) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                GenerateImageJob(viewModel, prompt, size, isRegenerate, false).run()
            }
        }
    }
}
