/*
 * Acts as a one-shot Media3 listener that starts playback when the first frame is rendered and
 * marks the PlayerState ready. It then detaches itself, and a playback error also detaches it.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.common.PlaybackException as PlaybackError
import androidx.media3.common.Player.Listener as PlayerListener

class FirstFrameListener(
    private val owner: PlayerState,
    private val exoPlayer: ExoPlayer,
    private val playerState: PlayerState
) : PlayerListener {
    override fun onRenderedFirstFrame() {
        // If owner is already released, nothing runs and the listener stays attached.
        if (!owner.isReleased) {
            if (!playerState.isReleased) {
                playerState.player.apply {
                    playWhenReady = true
                }
                // 3: ready
                playerState.setPlaybackState(3)
            }
            (exoPlayer as ExoPlayer).removeListener(this)
        }
    }

    override fun onPlayerError(error: PlaybackError) {
        (exoPlayer as ExoPlayer).removeListener(this)
    }
}
