package app.chat2

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.MainState
import chat.models.ChatHistoryEntry
import chat.models.ChatMsg
import chat.models.ChatState
import chat.models.MediaContent
import chat.models.MediaType
import chat.models.RecordedAudioFile
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The chat screen's state holder: the prompt, attachments and voice clip the user prepares, and
 * the messages, sent through [MainState.sendChat] with the earlier turns as history; the answer
 * streams into the last message token by token.
 */
class AudioViewModel(
    private val repository: MainState,
    private val userId: String,
) : ViewModel() {
    val uiState = MutableStateFlow(ChatState())

    /** The same state under the name StateCollector writes to. */
    val chatState: MutableStateFlow<ChatState> get() = uiState

    private var context: Context? = null
    private var recorder: MediaRecorder? = null
    private var recordingStart = 0L
    private var recordingPath: File? = null
    private var lastSend: Triple<String, List<String>, RecordedAudioFile?>? = null

    /** Called while the chat holds no messages: keeps the application context for files. */
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun onPromptChange(prompt: String) = uiState.update { it.copy(prompt = prompt) }

    /** Image-edit mode: the answer to a prompt with images is an edited image. */
    fun toggleNano() = uiState.update { it.copy(isNano = !it.isNano) }

    fun addImages(uris: List<String>) = uiState.update { it.copy(imageUris = (it.imageUris + uris).take(5)) }

    fun removeImage(uri: String) = uiState.update { it.copy(imageUris = it.imageUris - uri) }

    fun startRecording(context: Context) {
        val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
        recordingPath = file
        recordingStart = System.currentTimeMillis()
        uiState.update { it.copy(isRecording = true, recordingFile = null, recordingError = null) }
    }

    fun stopRecording() {
        val file = recordingPath ?: return
        runCatching { recorder?.stop() }
        recorder?.release()
        recorder = null
        recordingPath = null
        val duration = System.currentTimeMillis() - recordingStart
        uiState.update { it.copy(isRecording = false, recordingDuration = duration, recordingFile = RecordedAudioFile(file, duration = duration)) }
    }

    fun removeRecording() = uiState.update { it.copy(recordingFile = null, recordingDuration = 0L) }

    /** Sends the prompt with the attached images and voice clip; the answer streams in. */
    fun sendMessage(): Job? {
        val state = uiState.value
        if (state.isLoading || (state.prompt.isBlank() && state.recordingFile == null)) return null
        return send(state.prompt, state.imageUris, state.recordingFile)
    }

    /** Sends the last prompt that failed again. */
    fun retry(): Job? = lastSend?.let { (prompt, images, audio) -> send(prompt, images, audio) }

    private fun send(prompt: String, images: List<String>, audio: RecordedAudioFile?): Job {
        lastSend = Triple(prompt, images, audio)
        val history = history(uiState.value.messages)
        val userMsg = ChatMsg(
            text = prompt, isUser = true,
            mediaContent = if (images.isEmpty()) null else MediaContent(images, MediaType.IMAGE),
            voiceMessage = audio?.let { MediaContent(listOf(it.file.path), MediaType.AUDIO) },
        )
        val botMsg = ChatMsg(text = "")
        uiState.update {
            it.copy(prompt = "", imageUris = emptyList(), recordingFile = null, error = null, isLoading = true,
                messages = it.messages + userMsg + botMsg, currentBotMessageIndex = it.messages.size + 1)
        }
        val editImage = uiState.value.isNano
        return viewModelScope.launch {
            val result = repository.sendChat(
                userId, prompt, images.mapNotNull { imagePart(it) }, audio, editImage, history,
                TokenCallback { token -> updateBot(botMsg.id) { it.copy(text = it.text + token) } },
                ProgressCallback { },
                CompletionCallback { _, _ -> },
            )
            result.onSuccess { answer ->
                val (text, media) = splitMedia(answer)
                updateBot(botMsg.id) { it.copy(text = text, mediaContent = media, showActions = true) }
                uiState.update { it.copy(isLoading = false, currentBotMessageIndex = null, mediaType = media?.type) }
            }.onFailure { e ->
                // The unanswered turn leaves the list (the empty answer, then the trailing user
                // message), and the error shows until retry.
                val messages = uiState.value.messages.filter { it.id != botMsg.id }.toMutableList()
                while (messages.isNotEmpty() && messages.last().isUser) messages.removeAt(messages.lastIndex)
                uiState.update {
                    it.copy(messages = messages, isLoading = false, currentBotMessageIndex = null, error = e.message ?: "Something went wrong")
                }
            }
        }
    }

    private fun updateBot(id: String, change: (ChatMsg) -> ChatMsg) =
        uiState.update { s -> s.copy(messages = s.messages.map { if (it.id == id) change(it) else it }) }

    fun deleteMessage(id: String) = uiState.update { s -> s.copy(messages = s.messages.filter { it.id != id }) }

    fun newChat() {
        lastSend = null
        uiState.update { ChatState(isNano = it.isNano, isPremium = it.isPremium) }
    }

    fun clearError() = uiState.update { it.copy(error = null) }

    /** The finished turns, each user prompt with the answer after it. */
    private fun history(messages: List<ChatMsg>): ArrayList<ChatHistoryEntry> {
        val entries = ArrayList<ChatHistoryEntry>()
        messages.forEachIndexed { i, msg ->
            val answer = messages.getOrNull(i + 1)
            if (msg.isUser && answer != null && !answer.isUser) {
                entries += ChatHistoryEntry(msg.text, answer.text, answer.mediaContent?.urls ?: emptyList())
            }
        }
        return entries
    }

    private fun imagePart(uri: String): MultipartBody.Part? {
        val resolver = context?.contentResolver ?: return null
        val bytes = resolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } ?: return null
        val type = resolver.getType(Uri.parse(uri)) ?: "image/png"
        return MultipartBody.Part.createFormData("files", Uri.parse(uri).lastPathSegment ?: "image.png", bytes.toRequestBody(type.toMediaTypeOrNull()))
    }

    companion object {
        private val MEDIA_LINK = Regex("""(image|video|audio):(\S+)""")

        /** The answer's media links ("image:", "video:" or "audio:" and a URL) become its media part; the rest stays text. */
        fun splitMedia(answer: String): Pair<String, MediaContent?> {
            val links = MEDIA_LINK.findAll(answer).toList()
            if (links.isEmpty()) return answer to null
            val type = when (links.first().groupValues[1]) {
                "audio" -> MediaType.AUDIO
                "video" -> MediaType.VIDEO
                else -> MediaType.IMAGE
            }
            val text = answer.replace(MEDIA_LINK, "").replace(Regex("[ \t]+"), " ").trim()
            return text to MediaContent(links.map { it.groupValues[2] }, type)
        }
    }
}
