/*
 * Copies ExoPlayer callbacks into the PlayerState's observable fields: playback state, current
 * media item and error details. Every callback does nothing once the state is released. Reaching
 * ready (3) clears any earlier error. A playback error sets idle (1) and stores the message.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException as PlaybackError
import androidx.media3.common.Player.Listener as PlayerListener

class PlayerEventListener(private val state: PlayerState) : PlayerListener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (state.isReleased) return
        state.setPlaybackState(playbackState)
        when (playbackState) {
            // 3: ready
            3 -> {
                state.setHasError(false)
                state.setErrorMessage("")
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (state.isReleased) return
        // A null item from the player is stored as is.
        state.mediaItem = mediaItem
    }

    override fun onPlayerError(error: PlaybackError) {
        if (state.isReleased) return
        // 1: idle
        state.setPlaybackState(1)
        state.setHasError(true)
        // An error without a message is stored as "Unknown playback error".
        state.setErrorMessage(error.message ?: "Unknown playback error")
    }
}
