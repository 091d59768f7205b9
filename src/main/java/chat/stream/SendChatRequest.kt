/*
 * Posts a multipart chat request and feeds each server-sent "data:" line of the reply into a
 * shared StreamParser. The HTTP client and endpoint come from the parser's config and session, and
 * a fresh HistoryEntry is stored on the parser before sending. Any failure is logged, reported
 * through onError and rethrown, while coroutine cancellation passes through untouched.
 */
package chat.stream

import app.chat.ChunkHandler
import app.chat.ScreenCallbackLambda
import errors.ApiException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.CancellationException
import request.RequestParams
import timber.log.Timber

class SendChatRequest(
    private val parser: StreamParser,
    private val request: RequestParams,
    private val onChunk: ChunkHandler,
    private val onEvent: (ChatResponse) -> Any?,
    private val onError: (String) -> Any?,
) {
    suspend operator fun invoke() {
        try {
            // Set before the request so the parser can record streamed text on this entry as it
            // arrives.
            parser.currentTool = HistoryEntry(request.userId, request.prompt)
            val formParts =
                formData(ScreenCallbackLambda(15, request, parser) as FormBuilder.() -> Unit)
            val client = parser.config.httpClient
            // Falls back to an empty string when the session or its info is null.
            val endpoint = parser.session.session?.info?.token ?: ""
            client.preparePost(endpoint) {
                method = HttpMethod.Post
                // Turned off so non-2xx responses reach the status checks below instead of
                // throwing inside the client.
                expectSuccess = false
                setBody(MultiPartFormDataContent(formParts))
            }.execute { response ->
            when (response.status.value) {
                // Exceptions thrown here are caught by the outer handler, so onError also receives
                // their messages.
                401 -> {
                    val err = response.bodyAsText()
                    Timber.e("Unauthorized: $err")
                    throw ApiException("Invalid or missing authorization token")
                }

                422 -> {
                    val err = response.bodyAsText()
                    Timber.e("Unprocessable request: $err")
                    throw ApiException("Invalid request format: $err")
                }
            }
            if (!response.status.isSuccess()) {
                val raw = response.bodyAsText()
                Timber.e("Request failed with status ${response.status.value}: $raw")
                throw ApiException(raw)
            }
            // Server-sent events: only "data:" lines carry payloads
            val channel = response.bodyAsChannel()
            while (!channel.isClosedForRead) {
                // Returns null once the channel ends, and the safe-call check below skips that
                // null.
                val line = channel.readUTF8Line(Int.MAX_VALUE)
                if (line?.startsWith("data:") == true) {
                    parser.processSseData(line, onChunk, onEvent, onError)
                }
            }
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancelling the coroutine does not trigger
            // onError.
            throw e
        } catch (e: Exception) {
            Timber.tag("CHAT_API").e(e)
            onError("${e.message ?: "Unknown error occurred"}")
            throw e
        }
    }
}
