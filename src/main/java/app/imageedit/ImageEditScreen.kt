/*
 * Draws the image edit form from the view model's state. An upload box or a row of the chosen
 * images comes first, then a prompt field and, once loaded, an aspect-ratio selector. User input
 * never changes state here directly. Each edit goes to the view model as an event through
 * ImageEditActionLambda, and the screen redraws from uiState. A separate loading flag shows a
 * dialog that either of its callbacks can dismiss.
 */
package app.imageedit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.EventLogger
import app.chat.dialogs.DialogComponents
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.accent
import app.chat.ui.theme.caption
import app.chat.ui.theme.textColor
import app.chat.ui2.messageInputField
import app.elbevan.edit.ElbeVanEditState as ImageEditUiState
import app.ui.actions.ImageRowContent
import app.ui.actions.LoggerStateAction
import app.ui.prompt.PromptComposablesKt
import app.ui.sections.SectionSelector
import compose.ActivityLauncher
import compose.launch

@Composable
fun ImageEditScreen(scope: EventLogger,
                    imagePicker: ActivityLauncher,
                    uiState: State<ImageEditUiState>,
                    viewModel: ImageEditViewModel,
                    loadingState: MutableState<Boolean>) {
    // Reading through the delegate ties this composable to loadingState, so setting it false
    // removes the dialog on the next recomposition.
    val isLoading by loadingState
    if (isLoading) {
        // onLoad clears the flag itself; onDone hands the scope and the same flag to
        // LoggerStateAction with kind 3.
        DialogComponents.showTopAppBar(
            onLoad = { loadingState.value = false },
            onDone = LoggerStateAction(scope, loadingState, 3)
        )
    }

    Spacer(Modifier.height(16.dp))

    Text(
        text = "Image Edit",
        color = LocalAppColors.current.textColor,
        style = LocalAppTypography.current.titleMedium
    )

    Spacer(Modifier.height(16.dp))

    // Reading uiState.value during composition makes the screen recompose whenever the view model
    // publishes a new state.
    val state = uiState.value

    // With nothing selected, the whole bordered box is the tap target that opens the picker. Once
    // at least one URI exists, the row below takes its place.
    if (state.selectedImageUris.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(78.dp)
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = Color.Black.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(Color(0xFF1E142A))
                .clickable { imagePicker.launch() },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = PromptComposablesKt.addIcon(),
                    contentDescription = "Upload image",
                    modifier = Modifier.size(32.dp),
                    tint = LocalAppColors.current.accent
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "Upload image (max 10MB)",
                    color = LocalAppColors.current.accent,
                    style = LocalAppTypography.current.caption
                )
            }
        }
    } else {
        // The row content gets uiState itself, not the snapshot, plus the picker and the view
        // model, so it can show the current selection.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = ImageRowContent(uiState, viewModel, imagePicker, 2)
        )
    }

    Spacer(Modifier.height(24.dp))

    Text(
        text = stringResource(2131886633),
        color = LocalAppColors.current.textColor,
        style = LocalAppTypography.current.titleMedium
    )

    Spacer(Modifier.height(16.dp))

    // The field shows state.prompt, and each keystroke is sent as UpdatePrompt by the kind-0
    // lambda. The text appears only after the view model writes it back into state. Sending is
    // turned off (empty onSend, no send button), so generation must be started somewhere else.
    messageInputField(
        modifier = Modifier.background(Color(0xFF1E142A), RoundedCornerShape(20.dp)),
        placeholder = "A human hand made of liquid light, neon reflections, ultra crisp...",
        value = state.prompt,
        minHeight = 70.dp,
        onValueChange = ImageEditActionLambda(viewModel, 0),
        onSend = {},
        maxLength = 700,
        showCounter = true,
        showSendButton = false,
        trailingIcon = null
    )

    Spacer(Modifier.height(36.dp))

    // aspectRatios stays empty until loadState fills it, and also after a failed load, so the
    // heading and selector stay hidden until then.
    if (state.aspectRatios.isNotEmpty()) {
        Text(
            text = stringResource(2131886133),
            color = LocalAppColors.current.textColor,
            style = LocalAppTypography.current.titleMedium
        )
        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The selector gets the selected aspect ratio as its selected key, and kind 1 routes
            // picks to SectionSelectedEvent.
            SectionSelector(
                state.aspectRatios,
                state.selectedAspectRatioKey,
                ImageEditActionLambda(viewModel, 1)
            )
        }
    }
}
