/*
 * Builds the chat screen's Compose input area. The main composer stacks image thumbnails, a voice
 * clip player card, a live recording bar or the text field, and an action row with attach, edit,
 * record and send or stop controls. The caller owns the text, attachments, recording and playback
 * state and gets every change back through callbacks. Each stateful field keeps a local
 * TextFieldValue that an effect copies from value, and reports edits through onValueChange. A
 * press on a field activates it and calls onClick, and a press held past the platform long-press
 * timeout opens a copy, cut and paste pill in chatTextField.
 */
@file:JvmName("ChatInputComponents")

package app.chat.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.ViewConfiguration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.ui.AudioPlayerState
import chat.models.RecordedAudioFile
import app.chat.ui.components.AppText
import app.chat.ui.modifier.noRippleClickable
import app.chat.ui.theme.*

// Colors of the rotating border of the inactive edit button
val editBorderPink = Color(0xFFDC5BEB)
/**
 * Pink is listed at both ends of the border gradient in editButton, so the colour sequence ends
 * where it began.
 */
val editBorderOrange = Color(0xFFEB9C5B)
val editBorderPurple = Color(0xFF855EF2)
val editBorderBlue = Color(0xFF596FFE)

// Background of the active edit button
val editButtonGradient = Brush.linearGradient(
    colors = listOf(
        Color(0xFF2629DA),
        Color(0xFFCA52D7),
        Color(0xFFE17B50)
    )
)

/**
 * Lays out the voice clip player as an outlined card. The playing, paused, progress and position
 * values are worked out by the caller. messageInputField ties them to this clip's file before
 * passing them in.
 */
@Composable
fun audioAttachment(
    modifier: Modifier,
    recordedAudio: RecordedAudioFile,
    isPlaying: Boolean,
    isPaused: Boolean,
    progress: Float,
    duration: Long,
    currentPosition: Long,
    onPlayAudio: () -> Unit,
    onPauseAudio: () -> Unit,
    onResumeAudio: () -> Unit,
    onStopAudio: () -> Unit,
    onSeekAudio: (Float) -> Unit,
    onRemoveAudio: () -> Unit
) {
    // RecordingControlsContent returns a content lambda, which is invoked with the card's column
    // scope as receiver so it lays out as the card's own content. Its arguments are positional, so
    // their order must match that function's parameter list.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(1.dp, LocalAppColors.current.border)
    ) {
        // The card's content is the voice clip's player strip.
        RecordingControlsContent(
            isPlaying, isPaused, progress, onStopAudio, onPauseAudio, onResumeAudio, onPlayAudio,
            currentPosition, duration, onRemoveAudio,
        ).invoke(this)
    }
}

/**
 * Shows one attached image as an 80dp rounded square with a small close badge. A tap on the badge
 * hands this same uri back through removeImage, and the caller is expected to drop it from its
 * list.
 */
@Composable
fun imageAttachment(
    modifier: Modifier,
    imageUri: Uri,
    removeImage: (Uri) -> Unit
) {
    Box(
        modifier = modifier
            .size(80.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        // ContentScale.Crop fills the whole square and trims the longer side of the image. The
        // inner clip repeats the outer 12dp rounded shape.
        AsyncImage(
            model = imageUri,
            contentDescription = "Attached image",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        // Remove button in the top right corner
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(4.dp, (-4).dp)
                .size(20.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.7f))
                .clickable { removeImage(imageUri) },
            contentAlignment = Alignment.Center
        ) {
            // The 12dp glyph sits centred in the 20dp dark circle, which is clickable as a whole.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Remove image",
                modifier = Modifier.size(12.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Pill-shaped edit toggle. When enabled it has a solid gradient fill and onAccent content.
 * Otherwise it shows a spinning gradient border and secondary-coloured content. Clicks reach
 * onClick in both states, so enabled only changes how the button looks.
 */
@Composable
fun editButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier
) {
    // Icon and label share this colour, so both switch together with the button state.
    val contentColor = if (enabled) LocalAppColors.current.onAccent else LocalAppColors.current.textSecondary

    // A 99dp corner radius is larger than half of any height this content reaches, so the ends
    // always come out fully round.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(99.dp))
            .then(
                if (enabled) {
                    // Active state: the shared three-colour gradient fills the pill, and no border
                    // is drawn.
                    Modifier.background(editButtonGradient)
                } else {
                    // Border gradient rotating once every four seconds
                    val infiniteTransition = rememberInfiniteTransition()
                    // The angle runs linearly from 0 to 360 over 4000 ms and then restarts, so the
                    // border turns at a constant rate. For example, at 1000 ms the angle is 90.
                    val angle by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 4000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        )
                    )
                    // The gradient runs from the origin to a point 100 px away in the direction of
                    // the angle. At 0 degrees the end is (100, 0), so colours sweep left to right.
                    // At 90 degrees the end is (0, 100), so they sweep top to bottom.
                    val brush = Brush.linearGradient(
                        colors = listOf(editBorderPink, editBorderOrange, editBorderPurple, editBorderBlue, editBorderPink),
                        start = Offset.Zero,
                        end = Offset(
                            cos(Math.toRadians(angle.toDouble())).toFloat() * 100f,
                            sin(Math.toRadians(angle.toDouble())).toFloat() * 100f
                        )
                    )
                    // The 1.5dp border is drawn with the rotating brush on the same pill shape as
                    // the clip.
                    Modifier.border(1.5.dp, brush, RoundedCornerShape(99.dp))
                }
            )
            .noRippleClickable { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon painter comes from a fixed resource id and takes the state colour as its
            // tint.
            Icon(
                painter = painterResource(2131231084),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = contentColor
            )

            // The label text is fixed, and its colour follows contentColor.
            Text(
                "Edit",
                style = LocalAppTypography.current.caption.copy(color = contentColor)
            )
        }
    }
}

/**
 * Fixed-height text field with its own copy, cut and paste pill above it and an optional hint chip
 * in its bottom-end corner. Press, focus and text feed a set of effects that drive isActive and
 * showContextMenu. isActive in turn picks the bottom padding and whether the bottom row is shown.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun chatTextField(
    modifier: Modifier,
    placeholder: String,
    value: String,
    bottomPadding: Dp,
    cornerRadius: Dp = 16.dp,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    maxLength: Int,
    fieldHeight: Int = 170,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    enableContextMenu: Boolean,
    replaceOnPaste: Boolean = false,
    restrictInput: Boolean = false,
    focusable: Boolean = true,
    focusedBorderColor: Color = LocalAppColors.current.inputBorder,
    unfocusedBorderColor: Color = LocalAppColors.current.inputBorder,
    textColor: Color = LocalAppColors.current.textPrimary,
    backgroundColor: Color = LocalAppColors.current.inputBackground,
    showHint: Boolean,
    onHintClick: () -> Unit = {}
) {
    // A remembered scope that lives as long as the composable. It is used to launch the press
    // feedback without making the long-press countdown wait for it.
    val scope = rememberCoroutineScope()
    var isFocused by remember { mutableStateOf(false) }
    // Seeded from enabled on first composition only, because remember has no key here. After that,
    // only the container click below changes it, and only to true.
    var isTextFieldEnabled by remember { mutableStateOf(enabled) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // A separate remembered scope, used to launch bringIntoView from focus events.
    val focusScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // isImeVisible is read as composable state, so showing or hiding the keyboard recomposes and
    // restarts the effect keyed on it.
    val isImeVisible = WindowInsets.isImeVisible
    val onPressFeedback: () -> Unit = {}
    // Remembered once. Later changes of value reach it only through the sync effect below.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value)) }

    // Keep the field in sync with the external value
    LaunchedEffect(value) {
        // The text check keeps the caret where the user left it when the change came from this
        // field's own edit, because the caller then echoes back the same text. A different value
        // from outside, for example "abc", replaces the field and puts the caret at index 3.
        if (textFieldValue.text != value) {
            textFieldValue = TextFieldValue(value, TextRange(value.length))
        }
    }
    // Drop focus once the keyboard is hidden
    LaunchedEffect(isImeVisible) {
        // This also runs on first composition while the keyboard is hidden, so focus is cleared
        // straight away then too.
        if (!isImeVisible) {
            focusManager.clearFocus()
        }
    }

    var showContextMenu by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    var isActive by remember { mutableStateOf(false) }
    val isPressed by interactionSource.collectIsPressedAsState()
    var isLongPressed by remember { mutableStateOf(false) }

    // A press activates the field; holding it long enough opens the context menu
    LaunchedEffect(isPressed) {
        // The effect restarts whenever isPressed changes. A release before the timeout cancels
        // this coroutine during the delay, so isLongPressed is set only for a press that is held.
        if (isPressed) {
            isActive = true
            // onClick fires on every press start, before it is known whether the press will become
            // a long press.
            onClick()
            scope.launch { onPressFeedback() }
            delay(ViewConfiguration.getLongPressTimeout().toLong())
            // Reached only if the press is still held after the timeout. The effect below turns
            // the flag into an open menu.
            isLongPressed = true
        }
    }
    LaunchedEffect(isLongPressed) {
        // The flag is reset at once so the next long press can change it to true again and restart
        // this effect.
        if (isLongPressed) {
            showContextMenu = true
            isLongPressed = false
        }
    }
    LaunchedEffect(isFocused) {
        // Gaining focus always activates the field. Losing focus deactivates it only when the text
        // is empty, so a field that holds text stays active.
        if (isFocused) {
            isActive = true
        } else if (textFieldValue.text.isEmpty()) {
            isActive = false
        }
    }
    LaunchedEffect(textFieldValue) {
        // Runs on every new TextFieldValue, including the first. Any value with a collapsed
        // selection, such as after typing or after a paste (caret at the end), closes the menu.
        if (textFieldValue.selection.collapsed) {
            showContextMenu = false
        }
    }

    // The clipboard is looked up from the current context's system service on each recomposition.
    val clipboardManager = LocalContext.current
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    Box(modifier = modifier.fillMaxWidth()) {
        // Copy / cut / paste menu
        if (showContextMenu && enableContextMenu) {
            // The pill is aligned to the top centre of the outer Box while the field sits at the
            // bottom centre. zIndex 1 draws the pill above the field where they overlap.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .clip(RoundedCornerShape(20.dp))
                    .height(40.dp)
                    .background(Color.LightGray)
                    .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(20.dp))
                    .zIndex(1f)
                    .padding(horizontal = 15.dp, vertical = 4.dp)
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copy puts the whole text on the clipboard, not just a selection, and closes
                    // the menu.
                    AppText(
                        modifier = Modifier.noRippleClickable {
                            // "text" is the clip's label. The clip holds the field's full current
                            // text.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", textFieldValue.text))
                            showContextMenu = false
                        },
                        text = "Copy",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                    // Cut copies the full text and then empties the field.
                    AppText(
                        modifier = Modifier.noRippleClickable {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", textFieldValue.text))
                            // The order matters here. First local state is cleared, then the
                            // caller learns of the empty text, then isActive goes false so the
                            // field falls back to its idle 20dp bottom padding.
                            textFieldValue = TextFieldValue("")
                            onValueChange("")
                            isActive = false
                            showContextMenu = false
                        },
                        text = "Cut",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.sp
                    )
                    // Paste is offered only if the clipboard held a clip when this recomposed.
                    if (clipboardManager.hasPrimaryClip()) {
                        Spacer(modifier = Modifier.width(20.dp))
                        AppText(
                            modifier = Modifier.noRippleClickable {
                                // Only the first clip item is used. A missing item, or one without
                                // text, becomes an empty string.
                                val pasted = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
                                // Pasted text is either swapped in or appended at the end, never
                                // inserted at the cursor. It is cut at maxLength but does not pass
                                // the digit filter that applies to typing.
                                val newText = (if (replaceOnPaste) pasted else textFieldValue.text + pasted).take(maxLength)
                                // With maxLength 10, text "hello" and a pasted "world!!", the
                                // append gives "helloworld!!", which is cut to "helloworld" with
                                // the caret at 10. With replaceOnPaste the result would be
                                // "world!!".
                                textFieldValue = TextFieldValue(newText, TextRange(newText.length))
                                onValueChange(newText)
                                showContextMenu = false
                            },
                            text = "Paste",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        // Main input container with rounded corners and border
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .border(1.6.dp, if (isFocused) focusedBorderColor else unfocusedBorderColor, RoundedCornerShape(cornerRadius))
                .background(backgroundColor, RoundedCornerShape(cornerRadius))
                .noRippleClickable {
                    // A tap anywhere on the bordered container enables the text field and reports
                    // the click. This is separate from the press tracking on the field's own
                    // interaction source.
                    isTextFieldEnabled = true
                    onClick()
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
            ) {
                // The end padding is 80dp when the hint chip is shown and 50dp otherwise, keeping
                // text clear of the chip. The bottom padding is 20dp when idle, which means
                // unfocused and empty, or not active. Otherwise it is bottomPadding. Because &&
                // binds tighter than ||, a focused field whose isActive is false still gets 20dp.
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { newValue ->
                        if (newValue.text.length <= maxLength) {
                            // The length check runs on the raw edit before filtering. With
                            // maxLength 4, an edit to "12a3" passes and is reduced to "123", while
                            // any edit longer than maxLength is dropped whole. Digits-only
                            // filtering applies only when restrictInput is set and the keyboard
                            // type is Number.
                            val accepted = if (restrictInput && keyboardType == KeyboardType.Number) {
                                newValue.copy(text = newValue.text.filter { it.isDigit() })
                            } else {
                                newValue
                            }
                            // Local state is updated before the caller is told. The caller then
                            // echoes back the same text, so the sync effect leaves the caret
                            // alone.
                            textFieldValue = accepted
                            onValueChange(accepted.text)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .height(fieldHeight.dp)
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = if (showHint) 80.dp else 50.dp,
                            bottom = if (!isFocused && textFieldValue.text.isEmpty() || !isActive) 20.dp else bottomPadding
                        )
                        .onFocusEvent { focusState ->
                            if (focusState.isFocused) {
                                // On focus the field asks to be scrolled into view inside any
                                // scrollable parent. This is launched on focusScope because
                                // bringIntoView suspends.
                                focusScope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        }
                        .focusRequester(focusRequester)
                        .onFocusChanged { isFocused = it.isFocused },
                    enabled = isTextFieldEnabled,
                    textStyle = TextStyle(color = textColor, fontSize = 15.sp, lineHeight = 17.5.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                    interactionSource = interactionSource,
                    cursorBrush = Brush.verticalGradient(
                        0.35f to Color(0xFF988BC5),
                        0.9f to Color(0xFF988BC5)
                    ),
                    decorationBox = { innerTextField ->
                        Box {
                            // The placeholder shows only while the field is unfocused and empty,
                            // so it disappears on focus even if no text is typed.
                            if (!isFocused && textFieldValue.text.isEmpty()) {
                                Text(text = placeholder, color = Color.Gray, fontSize = 15.sp)
                            }
                            innerTextField()
                        }
                    }
                )

                // The hint chip sits at the bottom-end corner inside 16dp of padding. A tap on it
                // calls onHintClick.
                if (showHint) {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomEnd)
                            .clip(RoundedCornerShape(12.dp))
                            .background(LocalAppColors.current.surface)
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                            .noRippleClickable { onHintClick() },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon and text both come from fixed resource ids and share the iconTint
                        // colour.
                        Icon(
                            painter = painterResource(2131231096),
                            contentDescription = "Hint Icon",
                            tint = LocalAppColors.current.iconTint
                        )
                        Text(
                            text = stringResource(2131886494),
                            color = LocalAppColors.current.iconTint,
                            style = LocalAppTypography.current.caption
                        )
                    }
                }

                // This is the exact opposite of the idle padding condition above, (focused or not
                // empty) and active, so the row appears exactly when bottomPadding is in effect.
                if ((isFocused || textFieldValue.text.isNotEmpty()) && isActive) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (textFieldValue.text.isNotEmpty()) {
                            Row(
                                modifier = Modifier.padding(end = 20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The full message composer. It shows thumbnails for imageUris, a player card for recordedAudio,
 * and either the recording bar (while recording) or a scrolling text field, with an action row
 * below. Focus and press tracking work as in chatTextField. When recording starts, the keyboard is
 * also hidden. The caller owns all content and playback state, and this composable only maps that
 * state to flags and forwards callbacks.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun messageInputField(
    modifier: Modifier,
    placeholder: String,
    value: String,
    cornerRadius: Dp = 16.dp,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    maxChars: Int,
    maxHeight: Int = 150,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    restrictInput: Boolean = false,
    focusedBorderColor: Color = LocalAppColors.current.inputBorder,
    unfocusedBorderColor: Color = LocalAppColors.current.inputBorder,
    textColor: Color = LocalAppColors.current.textPrimary,
    backgroundColor: Color = LocalAppColors.current.inputBackground,
    imageUris: List<Uri>,
    onSend: () -> Unit,
    onImageSelect: () -> Unit,
    onImageRemove: (Uri) -> Unit,
    showActions: Boolean,
    isLoading: Boolean,
    onStopGeneration: () -> Unit,
    isRecording: Boolean,
    isRecordingPaused: Boolean,
    recordingDuration: Long,
    recordedAudio: RecordedAudioFile?,
    playbackState: AudioPlayerState?,
    isEditActive: Boolean,
    onEditClick: () -> Unit,
    onRecordStart: () -> Unit,
    onRecordStop: () -> Unit,
    onPauseRecording: () -> Unit,
    onResumeRecording: () -> Unit,
    onCancelRecording: () -> Unit,
    onAudioRemove: () -> Unit,
    onAudioPlay: (RecordedAudioFile) -> Unit,
    onAudioPause: () -> Unit,
    onAudioResume: () -> Unit,
    onAudioStop: () -> Unit,
    onAudioSeek: (Float) -> Unit
) {
    val scope = rememberCoroutineScope()
    var isFocused by remember { mutableStateOf(false) }
    // Seeded once from enabled and not recording. After that, only the container click changes it,
    // setting it to true.
    var isTextFieldEnabled by remember { mutableStateOf(enabled && !isRecording) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isImeVisible = WindowInsets.isImeVisible
    val onPressFeedback: () -> Unit = {}
    // Remembered once and then kept equal to value by the sync effect below, except while the
    // caller is echoing this field's own edit.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value)) }

    // Keep the field in sync with the external value
    LaunchedEffect(value) {
        if (textFieldValue.text != value) {
            textFieldValue = TextFieldValue(value, TextRange(value.length))
        }
    }
    // Drop focus once the keyboard is hidden
    LaunchedEffect(isImeVisible) {
        if (!isImeVisible) {
            focusManager.clearFocus()
        }
    }
    // Hide the keyboard while recording
    LaunchedEffect(isRecording) {
        // When recording starts, the keyboard is hidden and focus is cleared, because the text
        // field leaves the composition while isRecording is true.
        if (isRecording) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    var showContextMenu by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    var isActive by remember { mutableStateOf(false) }
    val isPressed by interactionSource.collectIsPressedAsState()
    var isLongPressed by remember { mutableStateOf(false) }

    // The timing is the same as in chatTextField. Releasing before the long-press timeout cancels
    // the delay, so the flag is never set.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            isActive = true
            onClick()
            scope.launch { onPressFeedback() }
            delay(ViewConfiguration.getLongPressTimeout().toLong())
            isLongPressed = true
        }
    }
    // Resetting the flag lets a later long press restart this effect.
    LaunchedEffect(isLongPressed) {
        if (isLongPressed) {
            showContextMenu = true
            isLongPressed = false
        }
    }
    // A field that keeps text stays active after losing focus. Only an empty one goes inactive.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            isActive = true
        } else if (textFieldValue.text.isEmpty()) {
            isActive = false
        }
    }
    // Any value with a collapsed selection, such as one produced by typing, clears the menu flag.
    LaunchedEffect(textFieldValue) {
        if (textFieldValue.selection.collapsed) {
            showContextMenu = false
        }
    }

    val clipboardManager = LocalContext.current
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Remembered here, outside the decoration box, so the scroll position of long text survives
    // recompositions.
    val scrollState = rememberScrollState()

    // The border uses the focused colour while the field is focused or a recording is running, and
    // the unfocused colour otherwise.
    Box(modifier = modifier.fillMaxWidth()) {
        // Main input container with rounded corners and border
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .border(
                    1.dp,
                    if (!isFocused && !isRecording) unfocusedBorderColor else focusedBorderColor,
                    RoundedCornerShape(cornerRadius)
                )
                .background(backgroundColor, RoundedCornerShape(cornerRadius))
                .noRippleClickable {
                    // A tap on the container's free area enables the text field and reports the
                    // click.
                    isTextFieldEnabled = true
                    onClick()
                }
        ) {
            // Images
            Row {
                // Thumbnails are laid out in list order, each followed by an 8dp gap, including
                // the last. Each remove tap passes that thumbnail's uri to onImageRemove.
                for (uri in imageUris) {
                    imageAttachment(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        imageUri = uri,
                        removeImage = { onImageRemove(it) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

            // Audio
            if (recordedAudio != null) {
                // The player reflects playbackState only when the player's current file is this
                // clip's file. Otherwise, for example when another clip is playing, it shows not
                // playing, progress 0, position 0 and the clip's own recorded duration.
                audioAttachment(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    recordedAudio = recordedAudio,
                    isPlaying = playbackState != null && playbackState.isPlaying &&
                        playbackState.currentFile == recordedAudio.file,
                    isPaused = playbackState != null && playbackState.isPaused &&
                        playbackState.currentFile == recordedAudio.file,
                    progress = if (playbackState?.currentFile == recordedAudio.file) playbackState!!.progress else 0f,
                    duration = if (playbackState?.currentFile == recordedAudio.file) playbackState!!.duration else recordedAudio.duration,
                    currentPosition = if (playbackState?.currentFile == recordedAudio.file) playbackState!!.currentPosition else 0L,
                    onPlayAudio = { onAudioPlay(recordedAudio) },
                    onPauseAudio = onAudioPause,
                    onResumeAudio = onAudioResume,
                    onStopAudio = onAudioStop,
                    onSeekAudio = onAudioSeek,
                    onRemoveAudio = onAudioRemove
                )
            }

            // Recording status bar
            if (isRecording) {
                // Shown only while recording. It takes the place the text field occupies
                // otherwise.
                recordingStatusBar(
                    modifier = Modifier.padding(16.dp),
                    duration = recordingDuration,
                    isPaused = isRecordingPaused,
                    onPause = onPauseRecording,
                    onResume = onResumeRecording,
                    onCancel = onCancelRecording
                )
            }

            // Text field
            if (!isRecording) {
                // The field grows with its text from 48dp up to maxHeight. Beyond that height the
                // decoration box scrolls.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp, max = maxHeight.dp)
                        .bringIntoViewRequester(bringIntoViewRequester)
                ) {
                    BasicTextField(
                        value = textFieldValue,
                        onValueChange = { newValue ->
                            if (newValue.text.length <= maxChars) {
                                // As in chatTextField, the raw edit must fit maxChars before the
                                // digits-only filter is applied, and an edit that is too long is
                                // dropped entirely.
                                val accepted = if (restrictInput && keyboardType == KeyboardType.Number) {
                                    newValue.copy(text = newValue.text.filter { it.isDigit() })
                                } else {
                                    newValue
                                }
                                // Local state is set first, so the caller's echo of the same text
                                // leaves the caret in place.
                                textFieldValue = accepted
                                onValueChange(accepted.text)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusEvent { focusState ->
                                if (focusState.isFocused) {
                                    // On focus the field is brought into view inside a scrolling
                                    // parent.
                                    focusScope.launch { bringIntoViewRequester.bringIntoView() }
                                }
                            }
                            .focusRequester(focusRequester)
                            .onFocusChanged { isFocused = it.isFocused },
                        enabled = isTextFieldEnabled,
                        textStyle = LocalAppTypography.current.body.copy(color = textColor),
                        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Default),
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(textColor),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .heightIn(max = maxHeight.dp)
                                    .verticalScroll(scrollState)
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                            ) {
                                // The placeholder shows only when the field is unfocused and
                                // empty.
                                if (!isFocused && textFieldValue.text.isEmpty()) {
                                    Text(text = placeholder, color = Color.Gray)
                                }
                                innerTextField()
                            }
                        }
                    )
                }
            }

            // Actions
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left group holds attach and edit, which are always shown.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Attach is disabled while recording, and its icon turns gray to match.
                    IconButton(
                        onClick = onImageSelect,
                        modifier = Modifier.size(24.dp),
                        enabled = !isRecording
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            tint = if (isRecording) Color.Gray else LocalAppColors.current.iconTint
                        )
                    }
                    // isEditActive only switches the button between the gradient fill and the
                    // spinning border. onEditClick fires in both states.
                    editButton(
                        onClick = onEditClick,
                        enabled = isEditActive,
                        modifier = Modifier
                    )
                }

                // Record and send are shown only when the caller sets showActions.
                if (showActions) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        textFieldValue.text.isBlank()
                        // One button toggles recording, and the current isRecording picks which
                        // callback a tap calls.
                        recordToggleButton(
                            isRecording = isRecording,
                            onStartRecording = onRecordStart,
                            onStopRecording = onRecordStop
                        )
                        // The send button gets the full text value and the clip, and decides for
                        // itself whether sending is possible.
                        sendButton(
                            textValue = textFieldValue,
                            recordedAudio = recordedAudio,
                            isLoading = isLoading,
                            onSend = onSend,
                            onStopGeneration = onStopGeneration
                        )
                    }
                }
            }
        }
    }
}

/**
 * The prompt field's short form, for a prompt on a form (no attachments, recording or editing): the
 * text in a bordered box at least minHeight tall, cut at maxLength characters; the count under it
 * when showCounter; at its end the trailing icon, then the send button when showSendButton.
 */
@Composable
fun messageInputField(
    modifier: Modifier,
    placeholder: String,
    value: String,
    minHeight: Dp,
    onValueChange: (String) -> Unit,
    onSend: () -> Unit,
    maxLength: Int,
    showCounter: Boolean,
    showSendButton: Boolean,
    trailingIcon: (@Composable () -> Unit)?
) {
    // Its callers draw it on a fixed dark fill (Color(0xFF1E142A)), so its text takes the theme's fixed
    // light content colour, the same in both themes.
    val textColor = LocalAppColors.current.onAccent
    // The placeholder and the counter use the text colour at 60% alpha.
    val hintColor = textColor.copy(alpha = 0.6f)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, LocalAppColors.current.inputBorder, RoundedCornerShape(20.dp))
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // value comes straight from the caller, and no local copy is kept. An edit longer than
            // maxLength is dropped whole, not cut. With maxLength 5 and text "abcd", pasting "ef"
            // would give 6 characters, so the field stays "abcd".
            BasicTextField(
                value = value,
                onValueChange = { if (it.length <= maxLength) onValueChange(it) },
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = minHeight)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                textStyle = LocalAppTypography.current.body.copy(color = textColor),
                cursorBrush = SolidColor(textColor),
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) Text(text = placeholder, color = hintColor)
                    innerTextField()
                }
            )
            // The caller's icon is placed after the text and before the optional send button.
            if (trailingIcon != null) trailingIcon()
            if (showSendButton) {
                Box(modifier = Modifier.padding(12.dp)) {
                    // There is no clip and isLoading is false, so the button is enabled exactly
                    // when value is not blank. The empty stop callback is never reached, because
                    // the stop path needs isLoading.
                    sendButton(TextFieldValue(value), null, false, onSend, {})
                }
            }
        }
        // The counter shows used characters over the limit, for example "12/200". The field never
        // goes past the limit.
        if (showCounter) {
            Text(
                text = "${value.length}/$maxLength",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = hintColor,
                style = LocalAppTypography.current.label
            )
        }
    }
}

/**
 * The icon doubles as the record button. While recording it shows a 24dp stop glyph in the
 * secondary colour and a tap calls onStopRecording. Otherwise it shows a 32dp record glyph and a
 * tap calls onStartRecording.
 */
@Composable
fun recordToggleButton(
    isRecording: Boolean,
    onStartRecording: () -> Unit,
    onStopRecording: () -> Unit
) {
    Icon(
        painter = painterResource(if (isRecording) 2131231095 else 2131231089),
        contentDescription = if (isRecording) "Stop recording" else "Start recording",
        modifier = Modifier
            .size(if (isRecording) 24.dp else 32.dp)
            .noRippleClickable { if (isRecording) onStopRecording() else onStartRecording() },
        tint = if (isRecording) LocalAppColors.current.textSecondary else LocalAppColors.current.iconTint
    )
}

/**
 * The recording strip shows a status dot, the elapsed time and a state word on the left, with
 * pause or resume and cancel buttons on the right. Everything it shows comes from the duration and
 * isPaused values passed in.
 */
@Composable
fun recordingStatusBar(
    modifier: Modifier,
    duration: Long,
    isPaused: Boolean,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onCancel: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(12.dp),
                contentAlignment = Alignment.Center
            ) {
                // While recording, the dot's alpha swings between 0.3 and 1 over 600 ms each way,
                // a 1200 ms cycle. The transition lives inside this branch, so after a pause it
                // starts again from 0.3.
                if (!isPaused) {
                    // Pulsing dot while recording
                    val infiniteTransition = rememberInfiniteTransition(label = "recording")
                    val alpha by infiniteTransition.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(600),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "alpha"
                    )
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(LocalAppColors.current.recording.copy(alpha = alpha), CircleShape)
                    )
                } else {
                    // While paused, the dot is a steady circle in the paused colour.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(LocalAppColors.current.paused, CircleShape)
                    )
                }
            }

            // Duration
            Text(
                text = formatDuration(duration),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.label
            )

            // The word and its colour switch together with isPaused.
            Text(
                text = if (isPaused) "Paused" else "Recording...",
                color = if (isPaused) LocalAppColors.current.paused else LocalAppColors.current.recording,
                style = LocalAppTypography.current.label
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A single button toggles the state. It shows play while paused (tap resumes) and
            // pause while recording (tap pauses).
            IconButton(
                onClick = { if (isPaused) onResume() else onPause() },
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    imageVector = if (isPaused) Icons.Default.PlayArrow else Icons.Default.Pause,
                    contentDescription = null
                )
            }

            // Cancel is always available, whether recording or paused.
            IconButton(
                onClick = onCancel,
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * A square gradient button that either sends or stops generation. While loading it always shows
 * the stop glyph and a tap calls onStopGeneration. Otherwise a tap sends, but only when there is
 * text or a recorded clip.
 */
@Composable
fun sendButton(
    textValue: TextFieldValue,
    recordedAudio: RecordedAudioFile?,
    isLoading: Boolean,
    onSend: () -> Unit,
    onStopGeneration: () -> Unit
) {
    // isBlank treats whitespace-only text as empty, so "   " with no clip cannot be sent.
    val canSend = !textValue.text.isBlank() || recordedAudio != null

    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(accentGradient)
            .clickable(enabled = canSend || isLoading) { if (isLoading) onStopGeneration() else onSend() },
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            Icon(
                painter = painterResource(2131231095),
                contentDescription = "Stop generation",
                modifier = Modifier.size(16.dp),
                tint = LocalAppColors.current.onAccent
            )
        } else {
            Icon(
                painter = painterResource(2131231093),
                contentDescription = "Send message",
                modifier = Modifier.size(16.dp),
                tint = LocalAppColors.current.onAccent
            )
        }

        // Dimmed overlay while there is nothing to send
        if (textValue.text.isBlank() && recordedAudio == null) {
            // The overlay draws whenever there is no text and no clip, including while loading. It
            // covers the glyph with a half-transparent white wash inside the already clipped
            // square.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.White.copy(alpha = 0.5f))
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}

/**
 * Formats milliseconds as minutes and seconds, each two digits, dropping whole hours. For example,
 * 125000 ms gives 125 s and 2 min, so "02:05". And 3725000 ms gives 62 min, which modulo 60 is 2,
 * so also "02:05".
 */
fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    val minutes = (millis / 60000) % 60

    return String.format("%02d:%02d", minutes, seconds % 60)
}

/** Sets a flag of the input's state (the effects' write). */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    // Writing the state's value invalidates every composable that reads it, so they recompose with
    // the new flag.
    state.value = value
}
