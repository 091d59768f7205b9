package chat.stream

import app.chat.ChunkHandler
import backend.BackendStandIn
import belrerel.HttpPluginConfig
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.RequestParams

@RunWith(RobolectricTestRunner::class)
/** One chat message sent through SendChatRequest (multipart form of ScreenCallbackLambda kind 15) to the backend stand-in. */
class SendChatRequestTest {
    @Test
    fun answerStreamsWithTheFinishedCallsAsHistory() = runBlocking {
        val backend = BackendStandIn()
        val events = mutableListOf<ChatResponse>()
        // the request goes to session.info.token of the ManagerController: point it at backend.baseUrl() + "/api/chat/stream"
        val parser = StreamParser(HttpPluginConfig(HttpClient()), TODO("ManagerController whose session.info.token is the chat URL"))
        parser.pendingTools += ToolCall("chat", "hi").apply { reply = "hello" }
        SendChatRequest(parser, RequestParams("u1", "paint the sky", "false", emptyList(), null, "chat", "paint the sky"), ChunkHandler { }, { e: ChatResponse -> events += e }, { m: String -> throw AssertionError(m) })()
        assertEquals("(1) sky the paint", events.joinToString("") { it.content })
        assertEquals(2, parser.pendingTools.size)
        assertEquals("(1) sky the paint", parser.pendingTools[1].reply)
        backend.close()
    }
}
