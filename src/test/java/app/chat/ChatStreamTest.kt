/*
 * Drives ChatRepositoryImpl.sendChat against a local HTTP backend and checks three things: the
 * answer it returns, the tokens passed to TokenCallback, and the TokenCalculation handed to
 * CompletionCallback. Each test gets a fresh BackendStandIn in start, and the repository reaches
 * it through the base URL set on UrlProvider; stop closes it afterwards. One test runs its own
 * loopback HttpServer to show that events arrive before the response ends. The last tests call
 * ChatPromptBuilderImpl.buildPrompt and readSSEXStreaming directly to pin the prompt JSON and the
 * SSE line rules.
 */
package app.chat

import androidx.test.core.app.ApplicationProvider
import app.assets.AudioSession
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.UrlProvider
import app.chat2.CompletionCallback
import app.chat2.ProgressCallback
import app.chat2.TokenCallback
import backend.BackendStandIn
import chat.models.ChatHistoryEntry
import chat.stream.TokenCalculation
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The chat answer streamed from the backend stand-in through ChatRepositoryImpl, and the SSE reading rules. */
@RunWith(RobolectricTestRunner::class)
class ChatStreamTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var backend: BackendStandIn
    private lateinit var repository: ChatRepositoryImpl

    @Before
    fun start() {
        backend = BackendStandIn()
        // The URL is set on the provider before it is handed to EdgeSession, so this test's
        // requests go to the backend created on the line above.
        val urls = UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }
        repository = ChatRepositoryImpl(AudioSession(EdgeSession(urls, HttpClients())), ChatPromptBuilderImpl(Json))
    }

    /**
     * Closing after every test means no backend outlives its test; networkOffGivesAFailedResult
     * has already closed it by the time this runs.
     */
    @After
    fun stop() = backend.close()

    /**
     * Wraps sendChat with the same user id and query for every caller. Each streamed token is
     * appended to tokens and each completion's TokenCalculation to done, and progress is ignored.
     * runBlocking returns the Result only after the stream has ended.
     */
    private fun send(history: ArrayList<ChatHistoryEntry>, tokens: MutableList<String>, done: MutableList<TokenCalculation>) = runBlocking {
        repository.sendChat(
            "u1", "paint the sky", emptyList(), null, false, history,
            TokenCallback { tokens += it }, ProgressCallback { }, CompletionCallback { _, t -> done += t }
        )
    }

    @Test
    fun answerStreamsTokenByTokenWithTheHistorySent() {
        val tokens = mutableListOf<String>()
        val done = mutableListOf<TokenCalculation>()
        val result = send(arrayListOf(ChatHistoryEntry("hi", "hello")), tokens, done)
        // the stand-in counts the earlier turns it got and answers the query's words reversed
        assertEquals("(1) sky the paint", result.getOrThrow())
        // The four tokens joined in order give exactly the answer above, so the answer is the
        // concatenation of every event's content.
        assertEquals(listOf("(1)", " sky", " the", " paint"), tokens)
        // Only one completion arrives for the whole answer, not one per token.
        assertEquals(listOf(TokenCalculation(elbeVan = 17)), done)
    }

    @Test
    fun eachEventReachesTheCallerWhileTheAnswerIsStillStreaming() {
        val firstSeen = CountDownLatch(1)
        var seenWhileOpen = false
        // Port 0 lets the system pick a free loopback port, which is read back from server.address
        // below.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/chat/stream") { exchange ->
            exchange.requestBody.readAllBytes()
            // A response length of 0 makes the server send the body in chunks, so the first event
            // can be flushed while the response stays open.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.write("data: {\"content\":\"Hel\"}\n\n".toByteArray())
            exchange.responseBody.flush()
            // the rest of the answer waits until the caller has had the first event
            seenWhileOpen = firstSeen.await(5, TimeUnit.SECONDS)
            exchange.responseBody.write("data: {\"content\":\"lo\",\"finish_reason\":\"stop\"}\n\n".toByteArray())
            exchange.close()
        }
        server.start()
        try {
            val urls = UrlProvider(context).apply { setApiUrl("http://${server.address.address.hostAddress}:${server.address.port}") }
            val result = runBlocking {
                ChatRepositoryImpl(AudioSession(EdgeSession(urls, HttpClients())), ChatPromptBuilderImpl(Json)).sendChat(
                    "u1", "hi", emptyList(), null, false, arrayListOf(),
                    TokenCallback { firstSeen.countDown() }, ProgressCallback { }, CompletionCallback { _, _ -> }
                )
            }
            // The two events' contents "Hel" and "lo" are joined; the "stop" finish reason on the
            // second one ends the stream.
            assertEquals("Hello", result.getOrThrow())
            assertTrue(seenWhileOpen)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun networkOffGivesAFailedResult() {
        // With the backend already closed the connection fails, and sendChat reports this as a
        // failed Result instead of throwing.
        backend.close()
        assertTrue(send(arrayListOf(), mutableListOf(), mutableListOf()).isFailure)
    }

    @Test
    fun promptCarriesEachTurnAndOnlyTheLastAssistantImage() {
        // The one history entry carries two images. The expected JSON keeps only img2, appended
        // straight after the answer text "a" with no separator, and each user turn's text is
        // wrapped as "userid:…, query:…".
        val prompt = ChatPromptBuilderImpl(Json).buildPrompt("u1", "now", arrayListOf(ChatHistoryEntry("q", "a", listOf("img1", "img2"))))
        assertEquals(
            """[{"role":"user","content":[{"type":"text","text":"userid:u1, query:q"}]},{"role":"assistant","content":"aimg2"},""" +
                """{"role":"user","content":[{"type":"text","text":"userid:u1, query:now"}]}]""",
            prompt
        )
    }

    /**
     * Feeds a string body straight into readSSEXStreaming and collects its tokens; the value
     * returned is the joined answer.
     */
    private fun read(sse: String, tokens: MutableList<String> = mutableListOf()) =
        readSSEXStreaming(sse.toResponseBody(), "", TokenCallback { tokens += it }, ProgressCallback { }, CompletionCallback { _, _ -> })

    @Test
    fun errorFinishFailsWithTheServersText() {
        val tokens = mutableListOf<String>()
        val error = assertThrows(Exception::class.java) {
            // The first event's token is delivered before the error event is read. So tokens keeps
            // "Hel" while the call throws with the error event's content as its message.
            read("data: {\"content\":\"Hel\"}\n\ndata: {\"content\":\"quota used up\",\"finish_reason\":\"error\"}\n\n", tokens)
        }
        assertEquals("quota used up", error.message)
        assertEquals(listOf("Hel"), tokens)
    }

    @Test
    fun malformedDataFailsAndOtherLinesAreSkipped() {
        // The comment line, the event line and the blank separators are all skipped, and only the
        // data line contributes to the answer.
        assertEquals("ok", read(": keep-alive\nevent: message\ndata: {\"content\":\"ok\"}\n\n"))
        val error = assertThrows(Exception::class.java) { read("data: {not json\n\n") }
        // A data line that is not valid JSON throws instead of being skipped.
        assertTrue(error.message!!.startsWith("Failed to parse server response"))
    }
}
