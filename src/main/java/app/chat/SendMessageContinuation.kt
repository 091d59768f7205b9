/*
 * Sends one chat request and suspends until a stream callback settles a shared deferred, which
 * supplies the result. The token callback fills a shared text accumulator and completes the
 * deferred on the stop reason. The error callback fails it, and the done callback is given the
 * events list, history, prompt and the same accumulator.
 */
package app.chat

import app.entities.ChatStreamResult
import chat.models.ChatHistoryEntry
import chat.models.RecordedAudioFile
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

suspend fun sendMessageContinuation(
    api: ApiClient,
    sessionId: String,
    attachments: ArrayList<ChatHistoryEntry>,
    prompt: String,
    files: List<File>,
    audio: RecordedAudioFile?,
    nano: Boolean,
    onDone: (String, String?) -> Unit,
    onToken: (content: String, tool: String?, finishReason: String?, voiceText: String?) -> Unit,
    onError: (message: String) -> Unit,
): Result<ChatStreamResult> {
    val fullText = Ref.ObjectRef<String>()
    fullText.element = ""
    val events = ArrayList<String>()
    val deferred = CompletableDeferred<Result<ChatStreamResult>>()

    // The callbacks complete the deferred; its result is what this call returns.
    return try {
        // The formatted history is sent only when attachments is non-empty; otherwise the literal
        // "[]" is passed instead.
        val formData = api.historyFormatter.buildPrompt(sessionId, prompt, attachments)

        api.client.stream(
            sessionId,
            prompt,
            files,
            audio,
            if (attachments.isEmpty()) "[]" else formData,
            nano,
            ListContentBuilder(events, onDone, deferred, attachments, prompt, fullText),
            ScreenLambda(fullText, onToken, deferred, attachments, prompt, 0),
            ScreenCallbackLambda(0, onError, deferred)
        )
        // await returns whichever Result a callback set first.
        deferred.await()
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates. Any other
        // exception becomes a failure Result unless a callback already completed the deferred, in
        // which case that earlier result is returned.
        if (e is CancellationException) throw e
        if (!deferred.isCompleted) {
            deferred.complete(Result.failure(e))
        }
        deferred.await()
    }
}
