/*
 * Lays out the image prompt panel inside a full-width box padded 16dp horizontally and 12dp
 * vertically, and hands every value positionally to messageInputField. Two action objects are
 * built and remembered so that recomposition reuses them until one of their keys changes. Theme
 * colours are read from LocalAppColors, with inputBorder passed twice. Selected image paths are
 * turned into Uri values with Uri.parse. Recording fields from ChatState go in one by one, while
 * the six playback fields are bundled into a single AudioPlayerState.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.chat2.ClickAction
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.inputBackground
import app.chat.ui.theme.inputBorder
import app.chat.ui.theme.textPrimary
import app.chat.ui2.messageInputField
import com.raven.ai.chat.art.editor.R
import chat.models.ChatState

/**
 * Only composes and forwards; every callback here is passed to the field or captured in an action,
 * and none is called directly.
 */
@Composable
fun ImagePromptScreen(
    state: ChatState, prompt: String, onPromptChange: (String) -> Unit,selectedImages: List<String>, isImageEnabled: Boolean,
    onSelectImage: () -> Unit,  onGenerateClick: () -> Unit,   onCancelClick: (Any?) -> Unit, onDismiss: () -> Unit,  isLoading: Boolean  , onRetryClick : () -> Unit  ,  context : Context, finishActivity  : () -> Unit  ,
    imageLoader : ManagedActivityResultLauncher<String, Boolean>, onSettings: () -> Unit , onShare : () -> Unit, onSave : () -> Unit  , onDelete : () -> Unit,    onNavigateToImageGeneration : () -> Unit ,
    onNavigateToCurrentMode : (Any?) -> Unit , onImageSelected : () -> Unit ,    onCancelImageSelection : () -> Unit , onRefresh : () -> Unit , onOptionSelected : (Any?) -> Unit
){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Resolved during composition, so a change of locale or configuration yields the new text
        // on the next recomposition; it is the field's second positional argument.
        val stringResource = stringResource(id = R.string.describe_what_you_want_to_create)
        // Keyed only on context, finishActivity and imageLoader, so the same ClickAction is kept
        // across prompt edits and is rebuilt only when one of those three changes.
        val openUrl = remember(context, finishActivity, imageLoader) {
            ClickAction(context , finishActivity = finishActivity , imageLoader  = imageLoader)
        }
        // Keyed on prompt, so each typed character produces a new EditorAction holding the current
        // text, state, selection and image flag.
        val pickImage = remember(prompt, state, selectedImages, isImageEnabled, onSelectImage) {
            EditorAction(prompt, state, selectedImages, isImageEnabled, onSelectImage)
        }
        // The panel takes every argument positionally, including its fixed styling values
        messageInputField(
            Modifier.fillMaxWidth()  ,
            stringResource ,
            prompt , 16.dp ,
            { onPromptChange(it) } , {} ,
            700 , 150 , true , KeyboardType.Text , false ,
            LocalAppColors.current.inputBorder , LocalAppColors.current.inputBorder , LocalAppColors.current.textPrimary , LocalAppColors.current.inputBackground ,
            selectedImages.map(Uri::parse) , pickImage ,
            onGenerateClick , onCancelClick ,
            true , isImageEnabled , onDismiss ,
            state.isRecording,  state.isPaused ,
            state.recordingDuration  , state.recordingFile
            , AudioPlayerState(state.isPlayingAudio, state.isAudioPaused, state.currentPlayingFile, state.playbackProgress, state.playbackDuration, state.playbackCurrentPosition)  , isLoading , onRetryClick, openUrl
            , onSettings , onShare , onSave , onDelete ,
            onNavigateToImageGeneration , onNavigateToCurrentMode ,
            onImageSelected ,   onCancelImageSelection  ,
            onRefresh , onOptionSelected
        )
    }
}
