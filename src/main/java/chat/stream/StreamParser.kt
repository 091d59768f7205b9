/*
 * Turns server-sent event payloads into ChatResponse events and media-link chunks, keeping state
 * across calls for one streamed answer. A start marker switches tool output into toolBuffer, an
 * end marker switches back, ordinary chunks accumulate in contentBuffer, and a stop event closes
 * the answer. On stop the finished entry moves into pendingTools and both buffers are cleared.
 */
package chat.stream

import app.chat.ChunkHandler
import app.core.ManagerController
import app.paywall.ModuleConfigurator
import belrerel.HttpPluginConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.json.JSONObject
import timber.log.Timber

class StreamParser(
    val config: HttpPluginConfig,
    val session: ManagerController,
) {
    @Suppress("UNCHECKED_CAST")
    val json = Json(builderAction = ModuleConfigurator(6) as JsonBuilder.() -> Unit)
    val contentBuffer = StringBuilder()
    val pendingTools = mutableListOf<HistoryEntry>()
    /**
     * True between a tool start and end marker; it sends intermediate chunks to toolBuffer instead
     * of contentBuffer.
     */
    var buffering = false
    var currentTool: HistoryEntry? = null
    val toolBuffer = StringBuilder()

    fun processSseData(
        line: String,
        onChunk: ChunkHandler,
        onEvent: (ChatResponse) -> Any?,
        onError: (String) -> Any?,
    ) {
        try {
            val raw = line.removePrefix("data:").trim().toString()
            val data = JSONObject(raw)
            // optString gives an empty string for missing keys, so absent fields never throw here.
            val content = data.optString("content")
            val tool = data.optString("tool")
            val finish = data.optString("finish_reason")
            val voice = data.optString("voice_text", "")

            // An error event reports its content and leaves every buffer untouched.
            if (finish == "error") {
                onError(content)
                return
            }
            processSseBody(
                data,
                content,
                tool,
                finish,
                voice,
                tool == "start",
                onChunk,
                onEvent,
            )
        } catch (e: Exception) {
            // Parse failures are reported but not rethrown, so the SSE read loop carries on with
            // the next line.
            Timber.tag("SSE_ERROR").e(e)
            onError("Failed to parse server response: ${e.message}")
        }
    }

    private fun processSseBody(
        data: JSONObject,
        content: String,
        tool: String,
        finish: String,
        voice: String,
        start: Boolean,
        onChunk: ChunkHandler,
        onEvent: (ChatResponse) -> Any?,
    ) {
        val contentBuf = contentBuffer
        val toolBuf = toolBuffer

        when {
            start -> {
                buffering = true
                contentBuf.setLength(0)
                toolBuf.setLength(0)
                onEvent(ChatResponse(content, tool, finish, TokenCalculation(), voice))
            }

            tool == "end" -> {
                buffering = false
                onEvent(ChatResponse(content, tool, finish, TokenCalculation(), voice))
            }

            // Any finish value other than stop, including an empty one, counts as an intermediate
            // chunk.
            finish != "stop" -> {
                if (buffering) {
                    toolBuf.append(content)
                    if (toolBuf.contains(")")) {
                        dispatchMediaLink(toolBuf.toString()) { onChunk(it) }
                        toolBuf.setLength(0)
                    }
                } else {
                    contentBuf.append(content)
                    // The entry holds the full answer so far, not just this chunk.
                    currentTool?.response = contentBuf.toString()
                    // Each piece of text goes out as it arrives, so the answer shows token by token.
                    onEvent(ChatResponse(content, tool, finish, TokenCalculation(), voice))
                }
            }

            else -> {
                val tokenObj = data.optJSONObject("token_calculation")
                val tokenCalc = tokenObj?.let {
                    json.decodeFromString(TokenCalculation.serializer(), it.toString())
                } ?: TokenCalculation()
                // Strips markdown image links with http or https URLs from the final text. The
                // links are forwarded separately below.
                val clean = Regex("!\\[.*?]\\(https?://.*?\\)")
                    .replace(content, "").trim().toString()
                // Moves the finished entry to pendingTools at most once per request, because
                // currentTool is cleared afterwards.
                currentTool?.let {
                    it.response = contentBuf.toString()
                    pendingTools.add(it)
                    currentTool = null
                }
                // Voice text goes onto the most recent pending entry's prompt, which belongs to an
                // earlier request if this one set no currentTool.
                if (!voice.isBlank() && pendingTools.isNotEmpty()) {
                    pendingTools.last().apply { prompt += " $voice" }
                }
                // The stop event always goes out: it ends the answer and carries the token counts.
                onEvent(ChatResponse(clean, tool, finish, tokenCalc, voice))
                dispatchMediaLink(content) { onChunk(it) }
                contentBuf.setLength(0)
                toolBuf.setLength(0)
            }
        }
    }

    // Forwards the first markdown media link, prefixed by its kind from the alt text
    private fun dispatchMediaLink(text: String, onLink: (String) -> Unit) {
        // Only https links ending in png, jpg, jpeg, mp3, wav or mp4 match, and only the first
        // match is used.
        val match = Regex("!\\[(.*?)\\]\\((https://.*?\\.(png|jpg|jpeg|mp3|wav|mp4))\\)").find(text)
        if (match != null) {
            val alt = match.groupValues[1].lowercase()
            val url = match.groupValues[2]
            Timber.d("Media link: $alt -> $url")
            if (!url.isBlank()) {
                // Checks run in order, so alt text containing both an image phrase and "video"
                // counts as an image.
                when {
                    alt.contains("generated image") ||
                            alt.contains("generate image") ||
                            alt.contains("enhanced image") ||
                            alt.contains("colorized image") ||
                            alt.contains("background removed image") ->
                        onLink("image:$url")

                    alt.contains("video") ->
                        onLink("video:$url")

                    alt.contains("speech") ->
                        onLink("audio:$url")

                    else ->
                        onLink(url)
                }
            }
        }
    }
}
