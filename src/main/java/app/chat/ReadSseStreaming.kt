package app.chat

import app.chat2.CompletionCallback
import app.chat2.ProgressCallback
import app.chat2.TokenCallback
import chat.stream.ChatResponse
import chat.stream.StreamParser
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent

/**
 * ChatRepositoryImpl's reading of a streamed reply: each "data:" line goes to the chat's
 * StreamParser. Its text goes out as tokens (a media link it finds is kept in the text as
 * "type:url"), the stop's token counts go to onComplete, and an error ends the reply with the
 * server's text. Returns the whole text.
 */
internal fun readSSEXStreaming(
    body: ResponseBody,
    initialFullText: String,
    onToken: TokenCallback,
    onProgress: ProgressCallback,
    onComplete: CompletionCallback
): String {
    val parser = KoinJavaComponent.get<StreamParser>(StreamParser::class.java)
    var fullText = initialFullText
    var error: String? = null
    val append = { piece: String ->
        fullText += piece
        onToken.onToken(piece)
        onProgress.onProgress(fullText)
    }
    body.use {
        val source = it.source()
        while (error == null) {
            val line = source.readUtf8Line() ?: break
            if (!line.startsWith("data:")) continue
            parser.processSseData(line, ChunkHandler { link -> append(" $link") }, { event: ChatResponse ->
                if (event.content.isNotEmpty()) append(event.content)
                if (event.finishReason == "stop") onComplete.onComplete(fullText, event.tokenCalculation)
            }, { message: String -> error = message })
        }
    }
    error?.let { throw Exception(it) }
    return fullText
}
