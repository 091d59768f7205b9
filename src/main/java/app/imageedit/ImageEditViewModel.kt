package app.imageedit

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ConnectivityStore
import app.chat.FileNamer
import app.chat.NavigationStore
import app.elbevan.edit.AddImages
import app.elbevan.edit.ElbeVanEditState
import app.elbevan.edit.ImageEditAction
import app.elbevan.edit.RemoveImage
import app.elbevan.edit.SaveImage
import app.elbevan.edit.UpdateAspectRatio
import app.elbevan.edit.UpdatePrompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * View model of the image-edit screen: the picked photos, the prompt and the aspect ratio, the
 * generation through the effect API (generator) and the save of the result. sections supplies
 * the aspect-ratio choices (key to label), premium the premium flag; repository and counter are
 * the app's usage-counter use cases (raw functions taking the Continuation).
 */
class ImageEditViewModel(
    val context: Context,
    val generator: NavigationStore,
    private val sections: suspend () -> Map<String, String>,
    private val premium: Flow<Boolean>,
    private val repository: FileNamer,
    private val counter: ConnectivityStore,
) : ViewModel() {

    val stateFlow = MutableStateFlow(
        ElbeVanEditState(
            isLoading = true, hasError = false, errorMessage = null, aspectRatios = emptyMap(), isPremium = false,
            selectedImageUris = emptyList(), resultImageUri = null, isSaving = false, prompt = "", selectedAspectRatioKey = ""
        )
    )

    init {
        viewModelScope.launch { loadState(this@ImageEditViewModel) }
    }

    suspend fun sectionsSource(): Map<String, String> = sections()

    fun flow(): Flow<Boolean> = premium

    fun onEvent(action: ImageEditAction) {
        when (action) {
            is AddImages -> stateFlow.update { it.copy(selectedImageUris = it.selectedImageUris + action.uris) }
            is RemoveImage -> stateFlow.update { it.copy(selectedImageUris = it.selectedImageUris - action.uri) }
            is UpdatePrompt -> stateFlow.update { it.copy(prompt = action.prompt) }
            is UpdateAspectRatio -> stateFlow.update { it.copy(selectedAspectRatioKey = action.aspectRatioKey) }
            is SaveImage -> viewModelScope.launch { saveImage(this@ImageEditViewModel, action.context) }
        }
    }

    fun dispatch(action: ImageEditAction) = onEvent(action)

    fun onSaved() {
        stateFlow.update { it.copy(isSaving = false) }
    }

    /** Copies a picked photo into the cache, so the upload reads a plain file. */
    suspend fun uploadFile(ctx: Context, uri: Uri): File {
        val input = ctx.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("Cannot open input stream for $uri")
        val file = File.createTempFile("edit_", ".jpg", ctx.cacheDir)
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file
    }

    /** Whether the generation counts (the usage store's answer). */
    suspend fun store(): Boolean = call { repository.invoke(it) } as Boolean

    suspend fun onGenerated(amount: Int) {
        call { counter.invoke(amount, it) }
    }

    private suspend fun call(block: (Any) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn<Any?> { block(it) }
}
