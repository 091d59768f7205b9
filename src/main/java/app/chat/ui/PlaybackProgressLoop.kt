/*
 * Polls the current MediaPlayer every 100 ms while the active flag is true and the scope is alive,
 * writing the played fraction and a formatted position into Compose state.
 */
package app.chat.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun playbackProgressLoop(
    scope: CoroutineScope,
    active: androidx.compose.runtime.MutableState<Boolean>,
    mediaPlayerState: androidx.compose.runtime.MutableState<MediaPlayer?>,
    progress: MutableFloatState,
    positionText: androidx.compose.runtime.MutableState<String>
) {
        while (active.value && scope.isActive) {
            val player = mediaPlayerState.value
            if (player != null && player.isPlaying) {
                val position = player.currentPosition
                val duration = player.duration
                // A zero or negative duration is skipped and the earlier values stay; a position
                // of 1500 ms in 6000 ms gives 0.25.
                if (duration > 0) {
                    progress.floatValue = position.toFloat() / duration
                    positionText.value = app.chat.ui2.formatDuration(position.toLong())
                }
            }
            delay(100L)
        }
}
