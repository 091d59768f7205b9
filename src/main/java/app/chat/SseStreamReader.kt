package app.chat

import app.chat2.CompletionCallback
import app.chat2.ProgressCallback
import app.chat2.TokenCallback
import chat.stream.TokenCalculation
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Reads a chat reply sent as server-sent events: each "data:" line is a JSON object whose "content"
 * is the next piece of text. A "stop" finish ends the reply (its "token_calculation" goes to
 * onComplete); an "error" finish fails with the content as message. Returns the whole text.
 */
internal fun readSSEXStreaming(
    body: ResponseBody,
    initialFullText: String,
    onToken: TokenCallback,
    onProgress: ProgressCallback,
    onComplete: CompletionCallback
): String {
    var fullText = initialFullText
    body.use {
        val source = it.source()
        while (true) {
            val line = source.readUtf8Line() ?: break
            if (!line.startsWith("data:")) continue
            val data = JSONObject(line.removePrefix("data:").trim())
            val content = data.optString("content")
            val finish = data.optString("finish_reason")
            if (finish == "error") throw Exception(content)
            if (content.isNotEmpty()) {
                fullText += content
                onToken.onToken(content)
                onProgress.onProgress(fullText)
            }
            if (finish == "stop") {
                val tokens = data.optJSONObject("token_calculation")?.let { obj ->
                    Json.decodeFromString(TokenCalculation.serializer(), obj.toString())
                } ?: TokenCalculation()
                onComplete.onComplete(fullText, tokens)
                break
            }
        }
    }
    return fullText
}
