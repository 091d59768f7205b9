package app.chat.ui

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ads.rewarded.RewardListener
import ads.rewarded.RewardedAdCache
import androidx.navigation.NavHostController
import app.assets.RemoteConfigCache
import app.chat.ListContentBuilder
import app.chat.PromptHintsAction
import app.chat.ScreenCallbackLambda
import app.chat.dialogs.DialogComponents
import app.chat.dialogs.GenerateAdsContent
import app.chat.dialogs.cancelButtonText
import app.chat.dialogs.startNewChatButtonText
import app.chat2.AdDismissTracker
import app.chat2.AudioViewModel
import app.chat2.ImagePickAction
import app.chat2.InitialLoadCoroutine
import app.theme.AppTheme
import bubbles.MessageBubbles
import chips.ChipButtons
import chat.models.RecordedAudioFile
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.raven.ai.chat.art.editor.MainActivity
import com.raven.ai.chat.art.editor.R
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The chat screen (the nav graph's Chat route), the host of the chat's own parts: the top bar with
 * new chat (after its confirm), the messages (ListContentBuilder's list of MediaItemContent rows and
 * the "Generating the response..." row), the prompt hints while the chat is empty
 * (PromptHintsAction), the error with retry, and the input bar (ImagePromptScreen: send, attach
 * images, record a voice clip, the microphone answer of ScreenCallbackLambda 2). A free user out of
 * generations is offered two rewarded ads before the message goes (GenerateAdsContent). Back shows a
 * free user's interstitial when the ad configs ask (AdDismissTracker then opens the paywall).
 */
@Composable
fun ChatScreen(
    navController: NavHostController,
    modifier: Modifier? = null,
    viewModel: AudioViewModel = koinViewModel(),
    hintsSource: RemoteConfigCache? = koinInject(),
) {
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel, block = InitialLoadCoroutine(viewModel, context, state, null) as suspend CoroutineScope.() -> Unit)
    @Suppress("UNCHECKED_CAST")
    val hints = produceState(emptyList<String>(), hintsSource) {
        value = hintsSource?.let { runCatching { (PromptHintsAction(it) as suspend () -> List<String>)() }.getOrNull() } ?: emptyList()
    }
    val micPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScreenCallbackLambda(2, { viewModel.startRecording(context) }, context) as (Boolean) -> Unit,
    )
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
        viewModel.addImages(uris.map(Uri::toString))
    }
    val pickImages = remember(imagePicker) { ImagePickAction(imagePicker, 2) as () -> Unit }
    val generating = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.generating_response))
    val revealedIds = remember { mutableStateListOf<String>() }
    val copiedIds = remember { mutableStateListOf<String>() }
    val confirmNewChat = remember { mutableStateOf(false) }
    val offerAds = remember { mutableStateOf(false) }
    // The app-wide flag ScreenContent provides: ads show to free users only.
    val isPremium = !(AppTheme.LocalShowAds.current as Boolean)
    val onBack = {
        val activity = context as? MainActivity
        if (!isPremium && activity != null && activity.viewModel.value.state.value.showInterstitialOnBackPress) {
            ads.rewarded.InterstitialManager.getInstance().showPrimary(context as Activity, AdDismissTracker(navController, 0))
        } else {
            navController.popBackStack()
        }
    }
    BackHandler(onBack = { onBack() })

    Column((modifier ?: Modifier).fillMaxSize()) {
        MessageBubbles.chatActions("Chat", { onBack() }, { confirmNewChat.value = true })
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (state.value.messages.isEmpty()) {
                Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("What can I help you with?")
                    hints.value.forEach { hint -> ChipButtons.chipButton(hint) { viewModel.onPromptChange(hint) } }
                }
            }
            // The newest message sits at the bottom: the list is built newest first.
            LazyColumn(reverseLayout = true, contentPadding = PaddingValues(12.dp)) {
                ListContentBuilder(state, generating, navController, revealedIds, copiedIds, context, 1).invoke(this)
            }
        }
        state.value.error?.let {
            DialogComponents.errorView(viewModel::clearError) { viewModel.retry() }
        }
        val s = state.value
        // ImagePromptScreen's parameters are named after other jobs; each comment gives the slot.
        ImagePromptScreen(
            s, s.prompt, viewModel::onPromptChange, s.imageUris,
            s.isLoading, // busy: no send while an answer streams
            { if (s.isOutOfGenerations && s.watchedRewardedAds < 2) offerAds.value = true else viewModel.sendMessage() }, // send
            pickImages, // attach images
            { viewModel.removeImage(it.toString()) }, // remove an attached image
            viewModel::stopGeneration, // stop the generation
            s.isNano, // image-edit mode is on
            viewModel::toggleNano, // the edit button
            context,
            { viewModel.startRecording(context) }, // record, once the microphone is allowed
            micPermission,
            viewModel::stopRecording, // stop recording
            {}, {}, // pause / resume recording
            { viewModel.stopRecording(); viewModel.removeRecording() }, // cancel recording
            viewModel::removeRecording, // remove the voice clip
            { viewModel.playRecording(it as RecordedAudioFile) }, // play the voice clip
            viewModel::pausePlayback, viewModel::resumePlayback, viewModel::stopPlayback, // pause / resume / stop it
            { viewModel.seekPlayback(it as Float) }, // seek it
        )
    }

    // Out of generations: each rewarded ad watched to its reward counts; after two, Generate sends.
    if (offerAds.value) {
        val close = { offerAds.value = false }
        Dialog(onDismissRequest = close) {
            GenerateAdsContent(close, state.value.watchedRewardedAds, {
                RewardedAdCache.getInstance().showOrLoad(context as Activity, object : RewardListener {
                    override fun onReward() = viewModel.onRewardEarned()
                    override fun onAdDismissed() {}
                    override fun onAdFailedToShow(message: String?) {}
                })
            }, { close(); viewModel.sendMessage() }, close)
        }
    }

    if (confirmNewChat.value) {
        AlertDialog(
            onDismissRequest = { confirmNewChat.value = false },
            text = { Text("Start a new chat? This one will be cleared.") },
            confirmButton = { TextButton(onClick = { confirmNewChat.value = false; viewModel.newChat() }, content = startNewChatButtonText) },
            dismissButton = { TextButton(onClick = { confirmNewChat.value = false }, content = cancelButtonText) },
        )
    }
}
