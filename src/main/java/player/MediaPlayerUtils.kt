package player

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Helpers of the chat's media player strip. */
object MediaPlayerUtils {
    /** Whether the playing flag is set. */
    @JvmStatic
    fun isPlaying(playing: MutableState<Boolean>): Boolean = playing.value

    /** A time in milliseconds as minutes and two-digit seconds, e.g. 65000 → "1:05". */
    @JvmStatic
    fun formatDuration(millis: Int): String {
        val seconds = millis / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }

    /** A player control: its label as a text button. */
    @JvmStatic
    @Composable
    fun playerButton(label: String, onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text(label) }
    }
}
