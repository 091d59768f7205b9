package app.assets

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.isSuccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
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
        // The stream client sends the stream token and Accept: text/event-stream.
        val response = session.clients.streamClient.post("${session.urlProvider.getApiUrl()}/api/chat/stream") {
            setBody(ByteArrayContent(bytes, ContentType.parse(body.contentType().toString())))
        }
        if (!response.status.isSuccess()) {
            throw IOException("HTTP ${response.status.value}: ${response.bodyAsText()}")
        }
        return response.bodyAsBytes().toResponseBody("text/event-stream".toMediaType())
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
