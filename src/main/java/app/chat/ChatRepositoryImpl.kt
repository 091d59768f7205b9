/*
 * Sends one chat turn as a multipart upload. The upload carries the history-aware prompt from
 * promptBuilder, the user id, the configured model name, the edit flag, the image parts and an
 * optional audio part. BuildConfig.sendStreamRequest picks the path. One path reads a streamed
 * body with readSSEXStreaming, which also gets the token, progress and completion callbacks. The
 * other takes the "response" field of a JSON body. All work runs on Dispatchers.IO, and any
 * exception ends up as a failed Result instead of being thrown to the caller.
 */
package app.chat

import app.assets.AudioSession
import app.chat2.CompletionCallback
import app.chat2.ProgressCallback
import app.chat2.TokenCallback
import chat.models.ChatHistoryEntry
import chat.models.RecordedAudioFile
import io.ktor.client.statement.bodyAsText
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ChatRepositoryImpl(
    private val chatApi: AudioSession,
    private val promptBuilder: ChatPromptBuilder
) : MainState {

    override suspend fun sendChat(
        userId: String,
        prompt: String,
        images: List<MultipartBody.Part>,
        audio: RecordedAudioFile?,
        editImage: Boolean,
        history: ArrayList<ChatHistoryEntry>,
        onToken: TokenCallback,
        onProgress: ProgressCallback,
        onComplete: CompletionCallback
    ): Result<String> = withContext(Dispatchers.IO) {
        // The inner catch prints the error and throws a new Exception with only the message, so
        // the failed Result loses the original exception type and stack.
        runCatching {
            try {
                // 1. Build full prompt with history
                val fullPrompt = promptBuilder.buildPrompt(
                    userId = userId,
                    currentPrompt = prompt,
                    previous = history
                )

                // 2. Build request parts
                val promptPart = fullPrompt.toRequestBody("text/plain".toMediaTypeOrNull())
                val userIdPart = userId.toRequestBody("text/plain".toMediaTypeOrNull())


                // Every text field, including the model name and the "true"/"false" edit flag, is
                // sent as a text/plain part.
                val modelPart = BuildConfig.TOGETHER_MODEL_NAME.toRequestBody("text/plain".toMediaTypeOrNull())
                val editPart = editImage.toString().toRequestBody("text/plain".toMediaTypeOrNull())

                // 3. Convert audio file to MultipartBody.Part (if present)
                val audioPart = audio?.let {
                    val path = it.file.path
                    // A path starting with "data:audio" is handled as a data URL: everything after
                    // the first comma is Base64-decoded into memory, e.g.
                    // "data:audio/wav;base64,<payload>" decodes only <payload>.
                    val bytes = if (path.startsWith("data:audio")) {
                        val base64 = path.substringAfter(",")
                        android.util.Base64.decode(base64, android.util.Base64.DEFAULT)
                    } else {
                        // For a real file path the file is used directly as the body, and
                        // return@let leaves the let block with that part, skipping the byte-array
                        // path below; both paths use form field "audio" and the file's name.
                        val fileBody = File(path).asRequestBody(it.mimeType.toMediaTypeOrNull())
                        return@let MultipartBody.Part.createFormData("audio", it.file.name, fileBody)
                    }
                    val requestBody = bytes.toRequestBody(it.mimeType.toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("audio", it.file.name, requestBody)
                }


                // 4. API call (choose stream or non-stream)
                val rawResponse = if (BuildConfig.sendStreamRequest(append = false)) {
                    // In the streaming path the result is whatever readSSEXStreaming returns,
                    // starting from empty accumulated text.
                    val responseBody = chatApi.uploadStreamed(
                        prompt = promptPart,
                        userId = userIdPart,
                        model = modelPart,
                        files = images,
                        audio = audioPart,
                        chatMode = editPart
                    )

                    readSSEXStreaming(
                        body = responseBody,
                        initialFullText = "",
                        onToken = onToken,
                        onProgress = onProgress,
                        onComplete = onComplete
                    )
                } else {
                    val response = chatApi.uploadImages(
                        prompt = promptPart,
                        userId = userIdPart,
                        model = modelPart,
                        files = images,
                        audio = audioPart,
                        chatMode = editPart
                    )
                    // The callbacks are not passed in this path; a body without a "response"
                    // string throws, and the catch above turns it into a failure.
                    JSONObject(response.bodyAsText()).getString("response")
                }

                rawResponse
            } catch (e: Exception) {
                e.printStackTrace()
                throw Exception(e.message)
            }
        }
    }


}
