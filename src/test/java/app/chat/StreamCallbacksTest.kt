/*
 * Calls the stream handlers directly and checks the Result each one completes on a shared
 * CompletableDeferred: ScreenLambda for each ChatResponse chunk and ScreenCallbackLambda for
 * errors. ScreenLambda accumulates content in the String ref and passes each chunk's content to
 * its lambda. On finish reason "stop" it completes done with the earlier history plus the new turn
 * and that chunk's TokenCalculation.
 */
package app.chat

import chat.models.ChatHistoryEntry
import app.entities.ChatStreamResult
import chat.stream.ChatResponse
import chat.stream.TokenCalculation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The stream callbacks of a chat message: chunks build the answer, "stop" finishes the turn, an error fails it. */
@OptIn(ExperimentalCoroutinesApi::class)
class StreamCallbacksTest {
    private val done = CompletableDeferred<Result<ChatStreamResult>>()
    private val tokens = mutableListOf<String>()
    /**
     * The Ref holds the answer built so far and starts empty; the history and query given here are
     * what the finished turn is built from.
     */
    private val onChunk = ScreenLambda(
        Ref.ObjectRef<String>().apply { element = "" },
        { c: String, _: String?, _: String?, _: String? -> tokens += c },
        done, listOf(ChatHistoryEntry("hi", "hello")), "paint the sky", 0,
    )

    @Test
    fun stopFinishesWithTheHistoryAndTheNewTurnLast() {
        onChunk(ChatResponse("(1) sky", "", "", TokenCalculation(), ""))
        // Only this chunk carries "stop", so done completes here; the first chunk, with an empty
        // finish reason, only appended its text.
        onChunk(ChatResponse(" the paint", "", "stop", TokenCalculation(elbeVan = 17), ""))
        val answer = done.getCompleted().getOrThrow()
        assertEquals(listOf("(1) sky", " the paint"), tokens)
        assertEquals(listOf(ChatHistoryEntry("hi", "hello"), ChatHistoryEntry("paint the sky", "(1) sky the paint")), answer.updatedHistory)
        assertEquals(TokenCalculation(elbeVan = 17), answer.tokens)
        // an error after the answer does not replace it
        ScreenCallbackLambda(0, { _: String -> }, done).invoke("late")
        // The successful Result survives with both history entries.
        assertEquals(2, done.getCompleted().getOrThrow().updatedHistory.size)
    }

    @Test
    fun errorFailsTheTurnWithTheServersText() {
        val shown = mutableListOf<String>()
        ScreenCallbackLambda(0, { m: String -> shown += m }, done).invoke("quota used up")
        assertEquals(listOf("quota used up"), shown)
        // The error completes done with a failure carrying the server's text, and the same text
        // reaches the display lambda.
        assertEquals("quota used up", done.getCompleted().exceptionOrNull()?.message)
        assertNull(done.getCompleted().getOrNull())
    }
}
