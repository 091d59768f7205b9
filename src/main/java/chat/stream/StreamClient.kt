package chat.stream

import app.chat.ChunkHandler
import chat.models.RecordedAudioFile
import java.io.File
import request.RequestParams

/**
 * The chat's stream call (ApiClient.client): one message sent as a RequestParams through
 * SendChatRequest, whose data lines the parser reads. A media link the parser finds goes to
 * onMedia with the token counts and voice text of the event read before it (the stop event when
 * the link closes the answer). The parser keeps the chat's finished calls and the request sends
 * them as the chat history, so chatHistory (the app's formatted history) is not sent again.
 */
class StreamClient(val parser: StreamParser) {
    suspend fun stream(
        userId: String,
        prompt: String,
        files: List<File>,
        audio: RecordedAudioFile?,
        @Suppress("UNUSED_PARAMETER") chatHistory: String,
        nano: Boolean,
        onMedia: (MediaResponse) -> Any?,
        onEvent: (ChatResponse) -> Any?,
        onError: (String) -> Any?,
    ) {
        var last: ChatResponse? = null
        val onLink = ChunkHandler { onMedia(MediaResponse(it, last?.tokenCalculation ?: TokenCalculation(), last?.voiceText ?: "")) }
        SendChatRequest(parser, RequestParams(userId, prompt, nano.toString(), files, audio), onLink, { event: ChatResponse ->
            last = event
            onEvent(event)
        }, onError)()
    }
}
