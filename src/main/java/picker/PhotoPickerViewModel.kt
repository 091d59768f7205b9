/*
 * Keeps the picker screen's state in one `MutableStateFlow` and exposes a shared read-only view of
 * it. Picked URIs arrive through `onMediaPicked`, and an effect is chosen through the `Effect`
 * event. After a one-second wait, `processMedia` copies the URIs to temporary cache files and
 * sends them with the effect's prompt to `mediaProcessor.applyEffect`. It then runs two more
 * continuation-based calls before publishing `outputUri`. Failures land in `errorMessage`, which
 * `Clear` resets, and `Submit` needs a successful run first.
 */
package picker

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ManagerController
import app.chat.AnalyticsTracker
import app.chat.ConnectivityStore
import app.chat.FileNamer
import app.chat.NavigationStore
import app.chat.AppPreferences as Preferences
import app.entities.ImageEffect
import app.chat.ThemeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PhotoPickerViewModel(
    analyticsTracker: AnalyticsTracker,
    preferences: Preferences,
    managerController: ManagerController,
    private val mediaProcessor: NavigationStore,
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val effectLauncher: ThemeStore,
    private val saver: FileNamer,
    private val delayHandler: ConnectivityStore,
) : ViewModel() {

    /**
     * This is the single mutable source; every change goes through `update` with `copy`.
     */
    private val _uiState = MutableStateFlow(PhotoPickerState())
    /**
     * Collectors see `_uiState` through this flow. It stays active while subscribed and for 5000
     * ms after the last subscriber leaves, and shows a fresh `PhotoPickerState` until the first
     * value arrives.
     */
    val sharedState = _uiState
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PhotoPickerState()
        )

    init {
        // Launched in `viewModelScope`, so it is cancelled when the view model is cleared.
        viewModelScope.launch { loadInitialState() }
    }

    private suspend fun loadInitialState() {
    }

    fun onEvent(event: PhotoPickerEvent) {
        when (event) {
            // Each event runs in its own coroutine, so `onEvent` returns at once.
            PhotoPickerEvent.Open -> viewModelScope.launch { openPicker() }
            PhotoPickerEvent.Clear -> _uiState.update { it.copy(errorMessage = null) }
            is PhotoPickerEvent.Submit -> {
                // `Submit` is dropped while `outputUri` is null, which is the case until a
                // `processMedia` run succeeds.
                val uri = _uiState.value.outputUri ?: return
                viewModelScope.launch { submitItem(uri, event.id) }
            }

            is PhotoPickerEvent.Effect -> viewModelScope.launch { applyEffect(event.id) }
        }
    }

    private suspend fun openPicker() {
    }

    // Looks the effect up in the effect list and keeps it for the next run.
    private suspend fun applyEffect(effectId: String) {
        @Suppress("UNCHECKED_CAST")
        val effects = call { effectLauncher.invoke(it) } as List<ImageEffect>
        val effect = effects.firstOrNull { it.id == effectId }
        // An unknown id sets `assignImage` to null and discards any earlier effect, so a later
        // `processMedia` fails with "Missing inputs or effect".
        _uiState.update { it.copy(assignImage = effect, errorMessage = if (effect == null) "Effect not found" else null) }
    }

    /**
     * The block gets the raw continuation. Its return value becomes the result, unless it returns
     * `COROUTINE_SUSPENDED`; then the coroutine waits until that continuation is resumed, on
     * whatever thread resumes it.
     */
    private suspend fun call(block: (Any) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn<Any?> { block(it) }

    private suspend fun submitItem(uri: Uri, id: Any?) {
    }

    // Stores the picked media, waits a second, then runs the processing
    fun onMediaPicked(uris: List<Uri>) {
        // Each pick launches its own coroutine. Two picks within a second run `processMedia`
        // twice, and both read the latest URIs.
        viewModelScope.launch {
            _uiState.update { it.copy(urisFineList = uris) }
            // An effect chosen during this wait is still used, because the state is read after it.
            delay(1000)
            processMedia()
        }
    }

    // ----------------- Processing -----------------
    suspend fun processMedia() {
        // Inputs are read from _uiState: sharedState only follows it while the screen collects it.
        val state = _uiState.value
        val uris = state.urisFineList
        val image = state.assignImage

        // For example, two URIs with no effect only set the error; `isProcessing` is left
        // untouched.
        if (uris.isEmpty() || image == null) {
            _uiState.update { it.copy(errorMessage = "Missing inputs or effect") }
            return
        }

        // Any earlier error is cleared before work starts.
        _uiState.update { it.copy(isProcessing = true, errorMessage = null) }
        val tempFiles = mutableListOf<File>()
        try {
            // `mapTo` adds each file as it is created, so files copied before a failing URI are
            // still deleted in `finally`.
            withContext(Dispatchers.IO) { uris.mapTo(tempFiles) { application.copyUriToTempFile(it) } }

            // The effect API takes the photos, the effect's prompt (the text meant for the model)
            // and the aspect ratio.
            val saveOutput = mediaProcessor.applyEffect(
                tempFiles,
                image.prompt,
                "16:9"
            )

            // The result is not used; the follow-up call always runs
            call { saver.invoke(it) }
            // `outputUri` is set only after both calls return without throwing.
            call { delayHandler.invoke(45, it) }
            _uiState.update { it.copy(isProcessing = false, outputUri = Uri.fromFile(saveOutput)) }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception with a null message falls back to a generic text.
            _uiState.update { it.copy(isProcessing = false, errorMessage = e.message ?: "Something went wrong") }
        } finally {
            // Temporary inputs are removed after success, failure or cancellation; the output file
            // is not touched.
            tempFiles.forEach { it.delete() }
        }
    }

    @Throws(IOException::class)
    fun Context.copyUriToTempFile(uri: Uri): File {
        val inputStream: InputStream =
            contentResolver.openInputStream(uri)
                ?: throw IllegalArgumentException("Cannot open input stream for $uri")

        // Every copy gets the `.jpg` suffix whatever the source type, and is placed in `cacheDir`.
        val tempFile = File.createTempFile("input_", ".jpg", cacheDir)

        // `use` closes both streams even if the copy throws.
        FileOutputStream(tempFile).use { output ->
            inputStream.use { input ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        // The caller owns the returned file and must delete it, as `processMedia` does.
        return tempFile
    }
}
