package chat.stream

import androidx.test.core.app.ApplicationProvider
import app.chat.ChunkHandler
import app.config.ChatConfig
import app.core.ManagerController
import app.core.SettingsRepository
import backend.BackendStandIn
import belrerel.HttpPluginConfig
import errors.ApiException
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.RequestParams

/** One chat message sent through SendChatRequest (multipart form of ScreenCallbackLambda kind 15) to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendChatRequestTest {
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    // the request goes to session.info.token of the ManagerController
    private fun parser(route: String) = StreamParser(
        HttpPluginConfig(HttpClient()),
        ManagerController(SettingsRepository(ApplicationProvider.getApplicationContext())).apply {
            // The token field holds the full URL, so the route argument alone decides which
            // endpoint the request reaches.
            session = ChatConfig(ChatConfig.Info(backend.baseUrl() + route))
        },
    )

    private val request = RequestParams("u1", "paint the sky", "false", emptyList(), null)

    @Test
    fun answerStreamsWithTheFinishedCallsAsHistory() = runBlocking {
        val events = mutableListOf<ChatResponse>()
        val parser = parser("/api/chat/stream")
        parser.pendingTools += HistoryEntry("u1", "hi", "hello")
        // The error callback throws, so any reported error fails this test instead of passing
        // quietly.
        SendChatRequest(parser, request, ChunkHandler { }, { e: ChatResponse -> events += e }, { m: String -> throw AssertionError(m) })()
        assertEquals("(1) sky the paint", events.joinToString("") { it.content })
        // The seeded entry plus this turn gives 2 entries, and the new one stores the whole joined
        // answer, not one piece of it.
        assertEquals(2, parser.pendingTools.size)
        assertEquals("(1) sky the paint", parser.pendingTools[1].response)
    }

    @Test
    fun serverErrorIsReportedAndThrown() {
        val errors = mutableListOf<String>()
        // the stand-in answers an unknown route with an error status
        assertThrows(ApiException::class.java) {
            // runBlocking sits inside assertThrows so that the ApiException raised in the
            // coroutine reaches the assertion.
            runBlocking { SendChatRequest(parser("/api/none"), request, ChunkHandler { }, { _: ChatResponse -> }, { m: String -> errors += m })() }
        }
        // Exactly one message is reported before the throw, and it names the route.
        assertEquals(listOf("no route /api/none"), errors)
    }
}
