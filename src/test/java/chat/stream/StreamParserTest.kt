/*
 * Feeds raw server-sent-event lines to StreamParser.processSseData and records what comes out
 * through three sinks. events receives ChatResponse objects, links receives the media links from
 * the ChunkHandler, and errors receives the error callback's messages. Each test checks which
 * lines produce events, how media markdown is taken out of the text, and which lines go to the
 * error path instead.
 */
package chat.stream

import androidx.test.core.app.ApplicationProvider
import app.chat.ChunkHandler
import app.core.ManagerController
import app.core.SettingsRepository
import io.ktor.client.HttpClient
import belrerel.HttpPluginConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How StreamParser turns the chat's server-sent events into text, tool and media parts. */
@RunWith(RobolectricTestRunner::class)
class StreamParserTest {
    /**
     * These lists are fields, so each test starts with empty recorders.
     */
    private val events = mutableListOf<ChatResponse>()
    private val links = mutableListOf<String>()
    private val errors = mutableListOf<String>()

    private fun parse(vararg lines: String) {
        // A new parser on each call; every line is processed in order, and the parser keeps its
        // state between lines.
        val parser = StreamParser(HttpPluginConfig(HttpClient()), ManagerController(SettingsRepository(ApplicationProvider.getApplicationContext())))
        for (line in lines) parser.processSseData(line, ChunkHandler { links += it }, { e: ChatResponse -> events += e }, { m: String -> errors += m })
    }

    @Test
    fun textComesOutPieceByPieceAndTheStopCarriesTheTokenCounts() {
        parse(
            """data: {"content":"Hel"}""",
            """data: {"content":"lo"}""",
            """data: {"content":"","finish_reason":"stop","token_calculation":{"image":1,"nano_banana":2}}""",
        )
        // The stop line still gives an event, with empty content, because it carries the finish
        // reason and the token counts.
        assertEquals(listOf("Hel", "lo", ""), events.map { it.content })
        // The JSON's second count lands in the elbeVan field: image 1, elbeVan 2.
        assertEquals(TokenCalculation(image = 1, elbeVan = 2), events.last().tokenCalculation)
        assertEquals("stop", events.last().finishReason)
    }

    @Test
    fun toolSectionGivesItsMediaLinkAsAPart() {
        parse(
            """data: {"content":"","tool":"start"}""",
            """data: {"content":"![Generated Image](https://h/a.png"}""",
            """data: {"content":")"}""",
            """data: {"content":"","tool":"end"}""",
            """data: {"content":"Here: ![speech](https://h/v.mp3)","finish_reason":"stop"}""",
        )
        // Five lines give three events: the two content lines inside the tool section give none of
        // their own. Each label is tool, or the finish reason when tool is empty.
        assertEquals(listOf("start", "end", "stop"), events.map { it.tool.ifEmpty { it.finishReason } })
        // The audio markdown is taken out of the content, and the text is trimmed to "Here:".
        assertEquals("Here:", events.last().content)
        // The image link is split over two lines and joined before it is handed on. Each link gets
        // a kind prefix: "image:" for the tool section's link and "audio:" for the inline link.
        assertEquals(listOf("image:https://h/a.png", "audio:https://h/v.mp3"), links)
    }

    @Test
    fun errorFinishAndMalformedDataGoToOnError() {
        // A finish_reason of "error" sends its content to onError, and so does JSON that cannot be
        // parsed; neither gives an event.
        parse("""data: {"content":"limit reached","finish_reason":"error"}""", "data: {oops")
        assertEquals("limit reached", errors[0])
        assertEquals(true, errors[1].startsWith("Failed to parse server response:"))
        assertEquals(emptyList<ChatResponse>(), events)
    }
}
