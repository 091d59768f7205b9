/*
 * Holds Compose-observable playback fields next to an ExoPlayer built in the constructor, with a
 * PlayerEventListener already attached. The listeners and coroutines in this package write through
 * the setters. They check isReleased first, because release() frees the player and leaves the
 * state at ended.
 */
package app.player

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.ExoPlayer

class PlayerState(context: Context) {
    /**
     * A plain field, not Compose state, so reading isReleased does not trigger recomposition.
     */
    private var released: Boolean = false
    var mediaItem: MediaItem? by mutableStateOf(null)
    // 1: idle, 2: buffering, 3: ready, 4: ended
    val playbackState = mutableIntStateOf(1)
    var hasErrorState by mutableStateOf(false)
    val errorMessage = mutableStateOf("")

    val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        setVideoScalingMode(2)
        addListener(PlayerEventListener(this@PlayerState))
    }

    val isReleased: Boolean get() = released

    fun release() {
        if (released) return
        // The flag is set before the player is freed, so listener callbacks during release see it
        // and return early.
        released = true
        try {
            player.release()
        } catch (e: Exception) {
            // failures while releasing the player are ignored
        } finally {
            // The finally block runs even if player.release() throws, so the state always ends at
            // 4 with no media and no error.
            playbackState.intValue = 4
            mediaItem = null
            hasErrorState = false
            errorMessage.value = ""
        }
    }

    fun setPlaybackState(state: Int) {
        playbackState.intValue = state
    }

    fun setHasError(error: Boolean) {
        hasErrorState = error
    }

    fun setErrorMessage(message: String) {
        errorMessage.value = message
    }
}
