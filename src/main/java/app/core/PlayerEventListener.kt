package app.core

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import timber.log.Timber

class PlayerEventListener(
    val player: ExoPlayer,
    val onFinished: () -> Unit,
    val finishHandler: PlayerController
) : Player.Listener {
    /**
     * Only ready and ended change behaviour; idle and buffering just log.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        when (state) {
            1 -> Timber.d("Player idle")
            2 -> Timber.d("Player buffering")
            3 -> {
                Timber.d("Player ready")
                // Starts playback only when the player is not already set to play, so repeated
                // ready events do not restart it.
                if (!player.playWhenReady) {
                    Timber.d("Starting playback")
                    // Start playback
                    player.playWhenReady = true
                }
            }

            4 -> {
                Timber.d("Playback ended")
                // The callback runs before release so it still sees a live player.
                onFinished()
                finishHandler.release()
            }
        }
    }

    /**
     * Playback errors release the player just like a normal end.
     */
    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error.message)
        finishHandler.release()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.d("Playing: $isPlaying")
    }
}
