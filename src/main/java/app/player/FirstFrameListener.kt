package app.player

import androidx.media3.exoplayer.ExoPlayer

import media.PlaybackError
import media.PlayerListener

import playback.PlayerImpl

/**
 * One-shot listener: it starts playback on the first rendered frame and then unregisters itself.
 */
class FirstFrameListener(
    private val owner: PlayerState,
    private val exoPlayer: ExoPlayer,
    private val playerState: PlayerState
) : PlayerListener {
    override fun onRenderedFirstFrame() {
        if (!owner.isReleased) {
            if (!playerState.isReleased) {
                playerState.player.apply {
                    // Fails if called off the player's application thread.
                    checkApplicationThread()
                    updatePlayWhenReady(1, true)
                }
                // 3: ready
                playerState.setPlaybackState(3)
            }
            (exoPlayer as PlayerImpl).removeListener(this)
        }
    }

    /**
     * On error the frame will never arrive, so the listener removes itself to avoid lingering.
     */
    override fun onPlayerError(error: PlaybackError) {
        (exoPlayer as PlayerImpl).removeListener(this)
    }
}
