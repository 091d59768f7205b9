package common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * An answer revealed as it arrives: content gets the text word by word from startWord on (one word
 * each wordDelayMillis, the first after startDelayMillis); once all of it shows, the message's id
 * joins revealedIds, and its row draws the full bubble instead.
 */
@Composable
fun AnimatedMessage(
    text: String,
    messageId: String,
    revealedIds: SnapshotStateList<String>,
    wordDelayMillis: Long,
    startDelayMillis: Long,
    startWord: Int,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    modifier: Modifier?,
    content: @Composable (String) -> Unit,
) {
    val words = remember(text) { text.split(" ") }
    val shown = remember(messageId) { mutableIntStateOf(startWord) }
    LaunchedEffect(text) {
        if (shown.intValue == startWord) delay(startDelayMillis)
        while (shown.intValue < words.size) {
            shown.intValue++
            delay(wordDelayMillis)
        }
        if (messageId !in revealedIds) revealedIds.add(messageId)
    }
    Box(modifier ?: Modifier) { content(words.take(shown.intValue.coerceAtMost(words.size)).joinToString(" ")) }
}
