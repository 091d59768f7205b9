package app.assets

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException

/**
 * The chat API of the app's backend: a multipart POST of the prompt, user id, model, files, audio
 * and chat mode, answered as a server-sent event stream (/api/chat/stream) or as one JSON object
 * (/api/chat). The base URL comes from the session's URL provider.
 */
class AudioSession(private val session: EdgeSession) {

    fun uploadStreamed(
        prompt: RequestBody,
        userId: RequestBody,
        model: RequestBody,
        files: List<MultipartBody.Part>,
        audio: MultipartBody.Part?,
        chatMode: RequestBody
    ): ResponseBody {
        val request = Request.Builder()
            .url("${session.urlProvider.getApiUrl()}/api/chat/stream")
            .header("Accept", "text/event-stream")
            .post(form(prompt, userId, model, files, audio, chatMode))
            .build()
        val response = session.clients.chatClient.newCall(request).execute()
        if (!response.isSuccessful) {
            val text = response.body?.string()
            response.close()
            throw IOException("HTTP ${response.code}: $text")
        }
        return response.body!!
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
