package app.chat2

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assets.EdgeSession
import app.chat.AccountStore
import app.chat.ApiClient
import app.chat.AudioUrlPlayer_Contract
import app.core.ManagerController
import app.core.PlayerController
import app.core.SettingsRepository
import app.core.loadSession
import app.core.observeUpdates
import app.chat.FetchFileCoroutine
import app.chat.UpdateConfig
import app.chat.sendMessageContinuation
import app.config.ChatConfig
import chat.models.ChatHistoryEntry
import chat.models.ChatMsg
import chat.models.ChatState
import chat.models.MediaContent
import chat.models.MediaType
import chat.models.RecordedAudioFile
import java.io.File
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat screen's state holder: the prompt, attachments and voice clip the user prepares, and the
 * messages. A message goes out through sendMessageContinuation (ApiClient's stream client) with the
 * finished turns as its history: the answer's text streams into the last message (ScreenLambda 0),
 * its media link lands in it through MediaSourceUpdater 0, and an error goes to ActionCallback 0.
 */
class AudioViewModel(
    private val api: ApiClient,
    private val updateConfig: UpdateConfig,
    private val session: EdgeSession,
    private val userId: String,
    private val player: AudioUrlPlayer_Contract,
    private val controller: PlayerController,
    private val releasePlayer: AccountStore,
    settings: SettingsRepository,
    private val manager: ManagerController,
) : ViewModel() {
    val uiState = MutableStateFlow(ChatState())

    /** The same state under the name StateCollector writes to. */
    val chatState: MutableStateFlow<ChatState> get() = uiState

    /** The account's premium flag (the stored plan), LoadMediaCoroutine's first flow. */
    val healthRepository = Supplier<Flow<Boolean>> { settings.premiumFlow }

    /** The generations the account has left (UsageLimitCoroutine), again at each change of the stored state. */
    fun ioProvider(): Flow<Int> = manager.observeUpdates().map { manager.loadSession() }

    /** The finished turns, each prompt with its answer, as the stream's last result gave them. */
    private var history = ArrayList<ChatHistoryEntry>()
    private var recorder: MediaRecorder? = null
    private var recordingStart = 0L
    private var recordingPath: File? = null
    private var lastSend: Triple<String, List<String>, RecordedAudioFile?>? = null
    private var sending: Job? = null

    init {
        // The premium flag and the generations left go into the chat state (LoadMediaCoroutine, StateCollector kind 2).
        viewModelScope.launch { LoadMediaCoroutine(this@AudioViewModel).invoke(this) }
    }

    /** Called while the chat holds no messages (InitialLoadCoroutine): a new chat, with no turns behind it. */
    fun initialize(@Suppress("UNUSED_PARAMETER") context: Context) {
        history = ArrayList()
        api.client.parser.pendingTools.clear()
    }

    fun onPromptChange(prompt: String) = uiState.update { it.copy(prompt = prompt) }

    /** Image-edit mode: the answer to a prompt with images is an edited image. */
    fun toggleNano() = uiState.update { it.copy(isNano = !it.isNano) }

    fun addImages(uris: List<String>) = uiState.update { it.copy(imageUris = (it.imageUris + uris).take(5)) }

    fun removeImage(uri: String) = uiState.update { it.copy(imageUris = it.imageUris - uri) }

    fun startRecording(context: Context) {
        val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        val created = MediaRecorder()
        try {
            created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            created.release()
            file.delete()
            uiState.update { it.copy(isRecording = false, recordingFile = null) }
            return
        }
        recorder = created
        recordingPath = file
        recordingStart = System.currentTimeMillis()
        uiState.update { it.copy(isRecording = true, recordingFile = null, recordingError = null) }
    }

    fun stopRecording() {
        val file = recordingPath ?: return
        val stopped = runCatching { recorder?.stop() }.isSuccess
        recorder?.release()
        recorder = null
        recordingPath = null
        if (!stopped) {
            file.delete()
            uiState.update { it.copy(isRecording = false, recordingDuration = 0L, recordingFile = null) }
            return
        }
        val duration = System.currentTimeMillis() - recordingStart
        uiState.update { it.copy(isRecording = false, recordingDuration = duration, recordingFile = RecordedAudioFile(file, duration = duration)) }
    }

    fun removeRecording() {
        stopPlayback()
        uiState.update { it.copy(recordingFile = null, recordingDuration = 0L) }
    }

    /** Plays the recorded clip back (AudioUrlPlayer; at its end the strip goes back to idle). */
    fun playRecording(clip: RecordedAudioFile) {
        player.invoke(clip.file.path, { uiState.update { it.copy(isPlayingAudio = false, isAudioPaused = false, playbackProgress = 0f, playbackCurrentPosition = 0L) } })
        uiState.update { it.copy(isPlayingAudio = true, isAudioPaused = false, currentPlayingFile = clip.file, playbackDuration = clip.duration) }
    }

    fun pausePlayback() {
        controller.player?.pause()
        uiState.update { it.copy(isPlayingAudio = false, isAudioPaused = true) }
    }

    fun resumePlayback() {
        controller.player?.play()
        uiState.update { it.copy(isPlayingAudio = true, isAudioPaused = false) }
    }

    /** Stops the clip and releases its player (AccountStore is ResetAction). */
    fun stopPlayback() {
        releasePlayer.invoke()
        uiState.update { it.copy(isPlayingAudio = false, isAudioPaused = false, playbackProgress = 0f, playbackCurrentPosition = 0L, currentPlayingFile = null) }
    }

    fun seekPlayback(fraction: Float) {
        val position = (uiState.value.playbackDuration * fraction).toLong()
        controller.player?.seekTo(position)
        uiState.update { it.copy(playbackProgress = fraction, playbackCurrentPosition = position) }
    }

    /** Sends the prompt with the attached images and voice clip; the answer streams in. */
    fun sendMessage(): Job? {
        val state = uiState.value
        if (state.isLoading || (state.prompt.isBlank() && state.recordingFile == null)) return null
        return send(state.prompt, state.imageUris, state.recordingFile)
    }

    /** A rewarded ad watched to its reward (GenerateAdsContent: two let a user out of generations send). */
    fun onRewardEarned() = uiState.update { it.copy(watchedRewardedAds = it.watchedRewardedAds + 1) }

    /** The send button while an answer streams: the answer stops where it is. */
    fun stopGeneration() {
        sending?.cancel()
    }

    /** Sends the last prompt that failed again. */
    fun retry(): Job? = lastSend?.let { (prompt, images, audio) -> send(prompt, images, audio) }

    private fun send(prompt: String, images: List<String>, audio: RecordedAudioFile?): Job {
        if (audio != null) stopPlayback()
        lastSend = Triple(prompt, images, audio)
        val userMsg = ChatMsg(
            text = prompt, isUser = true,
            mediaContent = if (images.isEmpty()) null else MediaContent(images, MediaType.IMAGE),
            voiceMessage = audio?.let { MediaContent(listOf(it.file.path), MediaType.AUDIO) },
        )
        val botMsg = ChatMsg(text = "")
        uiState.update {
            it.copy(prompt = "", imageUris = emptyList(), recordingFile = null, error = null, isLoading = true, watchedRewardedAds = 0,
                messages = it.messages + userMsg + botMsg, currentBotMessageIndex = it.messages.size + 1)
        }
        val nano = uiState.value.isNano
        return viewModelScope.launch {
            // The session's token names the stream endpoint, on the backend the api_url setting names.
            updateConfig(ChatConfig(ChatConfig.Info("${session.urlProvider.getApiUrl()}/api/chat/stream")))
            val files = images.map { withContext(Dispatchers.IO, FetchFileCoroutine(api, Uri.parse(it), null) as suspend CoroutineScope.() -> File) }
            @Suppress("UNCHECKED_CAST")
            val result = sendMessageContinuation(
                api, userId, history, prompt, files, audio, nano,
                MediaSourceUpdater(this@AudioViewModel, botMsg.id, 0) as (String, String?) -> Unit,
                { content, _, _, voiceText ->
                    updateMessage(botMsg.id) { it.copy(text = it.text + content) }
                    // The server's text of a voice message shows in its bubble.
                    if (!voiceText.isNullOrBlank()) updateMessage(userMsg.id) { if (it.text.isBlank()) it.copy(text = voiceText) else it }
                },
                { message ->
                    // The unanswered turn leaves the list (its answer first, so ActionCallback drops the prompt).
                    uiState.update { s -> s.copy(messages = s.messages.filter { it.id != botMsg.id || it.text.isNotEmpty() }) }
                    ActionCallback(this@AudioViewModel, uiState.value.conversationId, uiState.value.promptParamRequests, 0).invoke(message)
                },
            )
            result.onSuccess { done -> history = ArrayList(done.updatedHistory) }
            updateMessage(botMsg.id) { it.copy(showActions = result.isSuccess) }
        }.also { job ->
            sending = job
            // Answered, failed or stopped, the send ends the loading state.
            job.invokeOnCompletion { uiState.update { it.copy(isLoading = false, currentBotMessageIndex = null) } }
        }
    }

    private fun updateMessage(id: String, change: (ChatMsg) -> ChatMsg) =
        uiState.update { s -> s.copy(messages = s.messages.map { if (it.id == id) change(it) else it }) }

    /** New chat (after its confirm): the messages and turns go; the image-edit mode and the account stay. */
    fun newChat() {
        lastSend = null
        uiState.update { ChatState(isNano = it.isNano, isPremium = it.isPremium, remainingGenerations = it.remainingGenerations) }
    }

    fun clearError() = uiState.update { it.copy(error = null) }
}
