package app.imagegen2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ExportStore
import app.chat.FilterStore
import app.chat.SearchState
import app.entities.ImageSize
import app.entities.Style
import ai.image.ImageGenerationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * View model of the text-to-image form. Loads the aspect-ratio presets, the styles and the prompt
 * hints through the app's use cases (raw one-argument functions taking the Continuation), then
 * follows the busy flow (the premium flag: the top bar's upgrade button shows while it is false).
 */
class ExportViewModel(
    private val aspectPresets: SearchState,
    private val styleSource: FilterStore,
    private val hintSource: ExportStore,
    private val busyFlow: Flow<Boolean>,
) : ViewModel() {

    val mutableState = MutableStateFlow(
        ImageGenerationState(emptyMap(), emptyMap(), canGenerate = false, isPremium = false, isLoading = true, hasError = false, errorMessage = "", promptHints = emptyList())
    )
    val state: StateFlow<ImageGenerationState> = mutableState.asStateFlow()

    private var loadJob: Job? = null

    init {
        load()
    }

    private fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { LoadPromptsContinuation(this@ExportViewModel).loadPrompts() }
    }

    /** Loads again after a failed load. */
    fun retry() {
        mutableState.update { it.copy(isLoading = true, hasError = false, errorMessage = "") }
        load()
    }

    fun source(): Flow<Boolean> = busyFlow

    suspend fun searchState(): Map<String, ImageSize> = call(aspectPresets)

    suspend fun filterStore(): Map<String, Style> = call(styleSource)

    suspend fun exportStore(): List<String> = call(hintSource)

    fun handle(busy: Boolean) {
        mutableState.update { it.copy(isPremium = busy) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(useCase: Function1<*, *>): T =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (useCase as Function1<Any?, Any?>).invoke(cont) } as T
}
