/*
 * Packs four editor actions into one no-argument callback: each constructor fixes a kind and
 * stores its inputs in one flag and four untyped slots, and invoke casts the slots back for that
 * kind. Depending on the kind, the branch sends a message, saves or gates an image, pastes
 * clipboard text over the selection, or hides the generation panel and starts an image job.
 */
package app.chat.ui

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.subscription.GenerateImageJob
import subscription.ProfileViewModel
import chat.models.ChatState
import chat.models.MediaContent
import config.AdConfig
import app.generation.GenerationPanelState
import media.MediaFiles

/**
 * flag and first to fourth mean different things per kind, so each constructor's slot order and
 * the casts in invoke must change together.
 */
class EditorAction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : () -> Unit {
    constructor(
        text: String,
        recording: ChatState,
        attachment: List<*>?,
        isGenerating: Boolean,
        onSend: () -> Unit
    ) : this(0, isGenerating, text, recording, attachment, onSend)

    /**
     * Parameter names do not match their types: the AdConfig goes to first, the Context to second,
     * the MediaContent to third and the Boolean state to fourth.
     */
    constructor(
        blocked: Boolean,
        url: AdConfig,
        reloadKey: Context,
        state: MediaContent,
        context: MutableState<Boolean>
    ) : this(1, blocked, url, reloadKey, state, context)

    /**
     * Kind 3 reaches the else branch in invoke; platform becomes flag and is passed on to
     * GenerateImageJob.
     */
    constructor(
        viewModel: ProfileViewModel,
        prompt: String,
        aspectRatio: String,
        platform: Boolean,
        state: MutableState<GenerationPanelState>
    ) : this(3, platform, viewModel, prompt, aspectRatio, state)

    /**
     * Kind 2: digitsOnly becomes flag, and clipboard, callback, field state and menu state fill
     * first to fourth.
     */
    constructor(
        clipboard: ClipboardManager,
        digitsOnly: Boolean,
        onValueChange: (String) -> Unit,
        fieldValue: MutableState<TextFieldValue>,
        showMenu: MutableState<Boolean>
    ) : this(2, digitsOnly, clipboard, onValueChange, fieldValue, showMenu)

    override fun invoke() {
                when (kind) {
                    0 -> {
                        val text = first as String
                        val recording = second as ChatState
                        val attachment = third as List<*>?
                        val isGenerating = flag
                        val onSend = fourth as () -> Unit
                        // Sends when there is text, a recorded clip or an attachment, and never
                        // while a generation is running.
                        if ((text.isNotBlank() || recording.recordingFile != null || !attachment.isNullOrEmpty()) && !isGenerating) {
                            onSend()
                        }
                    }
                    1 -> {
                        val adConfig = first as AdConfig
                        val blocked = flag
                        val context = third as MediaContent
                        val context2 = second as Context
                        val showToast = fourth as MutableState<Boolean>
                        // Saves when blocked is set or premiumGate is off, passing true as the
                        // last argument only if not blocked and adSupported holds; blocked false
                        // with premiumGate true saves nothing and sets the toast flag instead.
                        if (blocked || !adConfig.premiumGate) {
                            val url = context.urls.firstOrNull()
                            MediaFiles.saveFile(context2, url, "image.jpg", !blocked && adConfig.adSupported)
                        } else {
                            showToast.value = true
                        }
                    }
                    2 -> {
                        val fieldValue = third as MutableState<TextFieldValue>
                        val digitsOnly = flag
                        val selectionStart = fieldValue.value.selection.min
                        val selectionEnd = fieldValue.value.selection.max
                        val textLength = fieldValue.value.text.length
                        val before = fieldValue.value.text.substring(0, selectionStart)
                        val after = fieldValue.value.text.substring(selectionEnd, textLength)
                        val clipItem = (first as ClipboardManager).primaryClip
                        // A missing clip or missing text becomes an empty string, so the paste
                        // then just deletes the selection.
                        val clipText = clipItem?.getItemAt(0)?.text?.toString().orEmpty()
                        // Digit-only fields drop clipboard text that is not numeric.
                        val newText = if (digitsOnly && !TextUtils.isDigitsOnly(clipText)) {
                            before + after
                        } else {
                            before + clipText + after
                        }
                        // The cursor lands after the pasted text: "abcdef" with 2..4 selected and
                        // clip "XY" gives "abXYef" and cursor 6 - 2 = 4. Only the selection is
                        // written here; the new text reaches the caller through the callback.
                        fieldValue.value = fieldValue.value.copy(selection = TextRange(newText.length - after.length))
                        (second as Function1<String, Unit>).invoke(newText)
                        (fourth as MutableState<Boolean>).value = false
                    }
                    else -> {
            (fourth as State<GenerationPanelState>).value.visible = false
            val viewModel = first as ProfileViewModel
            val prompt = second as String
            // The panel is hidden first; the job then runs on Dispatchers.Default in
            // viewModelScope, so clearing the view model cancels it.
            viewModel.viewModelScope.launch(
                Dispatchers.Default,
            ) { GenerateImageJob(viewModel, prompt, third as String, flag, false).run() }
                    }
                }
        }
}
