package app.chat

import chat.models.ChatHistoryEntry
import chat.models.RecordedAudioFile
import chat.result.ChatDone
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

suspend fun sendMessageContinuation(
    api: ApiClient,
    sessionId: String,
    attachments: ArrayList<Any?>,
    prompt: String,
    history: List<ChatHistoryEntry>,
    audio: RecordedAudioFile?,
    useStreaming: Boolean,
    onDone: (Any?, Any?) -> Unit,
    onToken: (content: String, tool: String?, finishReason: String?, voiceText: String?) -> Unit,
    onError: (message: String) -> Unit,
): Result<ChatDone> {
    // Holds the reply text accumulated across streamed chunks; it starts empty so the first append
    // does not produce a "null" prefix.
    val fullText = Ref.ObjectRef<String>()
    fullText.element = ""
    val events = ArrayList<Any?>()
    val deferred = CompletableDeferred<Result<ChatDone>>()

    // The callbacks complete the deferred; its result is what this call returns.
    return try {
        val formData = api.historyFormatter.format(sessionId, prompt, attachments)

        api.client.stream(
            sessionId,
            prompt,
            history,
            audio,
            if (attachments.isEmpty()) "[]" else formData,
            useStreaming,
            StreamEventLambda(events, onDone, deferred, attachments, prompt, fullText),
            ScreenLambda(fullText, onToken, deferred, history, prompt, 0),
            ScreenCallbackLambda(0, onError, deferred)
        )
        deferred.await()
    } catch (e: Exception) {
        if (!deferred.isCompleted) {
            deferred.complete(Result.failure(e))
        }
        deferred.await()
    }
}
