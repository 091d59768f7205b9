package editor.media

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The sign-in screen's view model as StateCollector (its last kind) sets it: its loading flag. */
class LoginViewModel : ViewModel() {
    val uiState = MutableStateFlow(LoginUiState())
}

data class LoginUiState(val isLoading: Boolean = false)
