package app.chat.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import app.assets.PromptHintsLoader
import app.assets.RemoteConfigCache
import app.chat.dialogs.DialogComponents
import app.chat2.AudioViewModel
import app.chat2.ImagePickAction
import app.chat2.ScreenNavAction
import app.textimage.Purchase
import bubbles.MessageBubbles
import chips.ChipButtons
import chat.models.ChatMsg
import chat.models.MediaContent
import chat.models.MediaType
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The chat screen (the nav graph's Chat route): the top bar with new chat, the messages (answers
 * as markdown, with copy / share / delete), the prompt hints while the chat is empty, the error
 * state with retry, the input bar (ImagePromptScreen: send, attach images, record a voice clip) and
 * the preview of an answer's image or video with save.
 */
@Composable
fun ChatScreen(
    navController: NavHostController,
    modifier: Modifier? = null,
    viewModel: AudioViewModel = koinViewModel(),
    hintsSource: RemoteConfigCache? = koinInject(),
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        if (viewModel.uiState.value.messages.isEmpty()) viewModel.initialize(context)
    }
    val hints by produceState(emptyList<String>(), hintsSource) {
        value = hintsSource?.let { cache ->
            runCatching { withContext(Dispatchers.IO) { PromptHintsLoader(cache, cache).load() } }.getOrDefault(emptyList())
        } ?: emptyList()
    }
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            viewModel.startRecording(context)
        } else {
            Toast.makeText(context, "Microphone permission is required for voice recording", Toast.LENGTH_LONG).show()
        }
    }
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        viewModel.addImages(uris.map(Uri::toString))
    }
    val pickImages = remember(imagePicker) { ImagePickAction(imagePicker, 2) as () -> Unit }
    val preview = remember { mutableStateOf<MediaContent?>(null) }
    val showUpgrade = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    LaunchedEffect(state.messages.size) {
        if (state.messages.isNotEmpty()) listState.animateScrollToItem(state.messages.lastIndex)
    }

    Column((modifier ?: Modifier).fillMaxSize()) {
        MessageBubbles.chatActions("Chat", { navController.popBackStack() }, viewModel::newChat)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (state.messages.isEmpty()) {
                Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("What can I help you with?")
                    hints.forEach { hint -> ChipButtons.chipButton(hint) { viewModel.onPromptChange(hint) } }
                }
            }
            LazyColumn(state = listState, contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.messages, key = { it.id }) { message ->
                    MessageBubbles.chatMessageItem(
                        message.isUser, message, message.showActions,
                        { copyMessage(context, it) }, state.isLoading,
                        { shareMessage(context, it) }, { viewModel.deleteMessage(it.id) },
                        // An audio answer's card runs it as its Upgrade; any other media opens in the preview.
                        { if (message.mediaContent?.type == MediaType.AUDIO) ScreenNavAction(navController, 0)() else preview.value = message.mediaContent },
                    )
                }
            }
        }
        state.error?.let {
            DialogComponents.errorView(viewModel::clearError) { viewModel.retry() }
        }
        // ImagePromptScreen's parameters are named after other jobs; each comment gives the slot.
        ImagePromptScreen(
            state, state.prompt, viewModel::onPromptChange, state.imageUris,
            state.isLoading, // busy: no send while an answer streams
            { viewModel.sendMessage() }, // send
            pickImages, // attach images
            { viewModel.removeImage(it.toString()) }, // remove an attached image
            {}, // stop the generation
            state.isNano, // image-edit mode is on
            viewModel::toggleNano, // the edit button
            context,
            { viewModel.startRecording(context) }, // record, once the microphone is allowed
            micPermission,
            viewModel::stopRecording, // stop recording
            {}, {}, // pause / resume recording
            { viewModel.stopRecording(); viewModel.removeRecording() }, // cancel recording
            viewModel::removeRecording, // remove the voice clip
            {}, {}, {}, {}, {}, // play / pause / resume / stop / seek the voice clip
        )
    }

    preview.value?.let { media ->
        val url = media.urls.first()
        val video = media.type == MediaType.VIDEO
        Dialog(onDismissRequest = { preview.value = null }) {
            Card {
                Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (video) MessageBubbles.videoPlayer(url) else AsyncImage(url, contentDescription = "Preview", modifier = Modifier.fillMaxWidth())
                    val adConfig = DialogComponents.LocalAdConfig.current
                    val save = remember(url, state.isPremium, adConfig) {
                        SaveMediaAction(state.isPremium, adConfig, context, url, showUpgrade, if (video) 2 else 3) as () -> Unit
                    }
                    Button(onClick = save) { Text("Save") }
                }
            }
        }
    }
    if (showUpgrade.value) {
        DialogComponents.upgradeDialog({ showUpgrade.value = false }) {
            showUpgrade.value = false
            navController.navigate(Purchase("preview_image"))
        }
    }
}

private fun copyMessage(context: Context, message: ChatMsg) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text))
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

private fun shareMessage(context: Context, message: ChatMsg) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.text)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
