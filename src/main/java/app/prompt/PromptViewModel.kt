package app.prompt

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the prompt text the user entered. */
class PromptViewModel : ViewModel() {
    val text = MutableStateFlow("")

    fun onEvent(event: TextEntered) {
        text.value = event.text
    }
}
