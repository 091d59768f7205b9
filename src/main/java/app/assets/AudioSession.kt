package app.assets

import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.buffer
import okio.source
import java.io.IOException

/**
 * The chat API of the app's backend: a multipart POST of the prompt, user id, model, files, audio
 * and chat mode, answered as a server-sent event stream (/api/chat/stream) or as one JSON object
 * (/api/chat). The base URL comes from the session's URL provider; the stream goes through the
 * stream client and the plain call through the image upload client (HttpClients).
 */
class AudioSession(private val session: EdgeSession) {

    suspend fun uploadStreamed(
        prompt: RequestBody,
        userId: RequestBody,
        model: RequestBody,
        files: List<MultipartBody.Part>,
        audio: MultipartBody.Part?,
        chatMode: RequestBody
    ): ResponseBody {
        val body = form(prompt, userId, model, files, audio, chatMode)
        val bytes = Buffer().also { body.writeTo(it) }.readByteArray()
        // The stream client sends the stream token and Accept: text/event-stream. The call stays
        // open while the caller reads the events as they come; closing the body ends it.
        val opened = CompletableDeferred<HttpResponse>()
        val closed = CompletableDeferred<Unit>()
        CoroutineScope(currentCoroutineContext()).launch {
            try {
                session.clients.streamClient.preparePost("${session.urlProvider.getApiUrl()}/api/chat/stream") {
                    setBody(ByteArrayContent(bytes, ContentType.parse(body.contentType().toString())))
                }.execute { opened.complete(it); closed.await() }
            } catch (e: Throwable) {
                opened.completeExceptionally(e)
            }
        }
        val response = opened.await()
        if (!response.status.isSuccess()) {
            try {
                throw IOException("HTTP ${response.status.value}: ${response.bodyAsText()}")
            } finally {
                closed.complete(Unit)
            }
        }
        val events = response.bodyAsChannel().toInputStream().source().buffer()
        return object : ResponseBody() {
            override fun contentType() = "text/event-stream".toMediaType()
            override fun contentLength() = -1L
            override fun source() = events
            override fun close() {
                super.close()
                closed.complete(Unit)
            }
        }
    }

    suspend fun uploadImages(
        prompt: RequestBody,
        userId: RequestBody,
        model: RequestBody,
        files: List<MultipartBody.Part>,
        audio: MultipartBody.Part?,
        chatMode: RequestBody
    ): HttpResponse {
        val body = form(prompt, userId, model, files, audio, chatMode)
        val bytes = Buffer().also { body.writeTo(it) }.readByteArray()
        return session.clients.imageClient.post("${session.urlProvider.getApiUrl()}/api/chat") {
            setBody(ByteArrayContent(bytes, ContentType.parse(body.contentType().toString())))
        }
    }

    private fun form(
        prompt: RequestBody,
        userId: RequestBody,
        model: RequestBody,
        files: List<MultipartBody.Part>,
        audio: MultipartBody.Part?,
        chatMode: RequestBody
    ): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("prompt", null, prompt)
            .addFormDataPart("user_id", null, userId)
            .addFormDataPart("model", null, model)
            .addFormDataPart("chat_mode", null, chatMode)
        files.forEach { builder.addPart(it) }
        audio?.let { builder.addPart(it) }
        return builder.build()
    }
}
