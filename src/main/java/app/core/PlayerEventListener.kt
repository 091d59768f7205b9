package app.core

import androidx.media3.exoplayer.ExoPlayer

class PlayerEventListener(
    val player: ExoPlayer,
    val onFinished: () -> Unit,
    val finishHandler: PlayerController
) : W1.K_2 {
    /**
     * Only ready and ended change behaviour; idle and buffering just log.
     */
    override fun f(state: Int) {
        // 1 idle, 2 buffering, 3 ready, 4 ended
        when (state) {
            1 -> A1.e_2.f()
            2 -> A1.e_2.f()
            3 -> {
                A1.e_2.f()
                // Starts playback only when the player is not already set to play, so repeated
                // ready events do not restart it.
                if (!player.r()) {
                    A1.e_2.f()
                    // Start playback
                    val exoPlayer = player as d2.F_2
                    exoPlayer.m0()
                    exoPlayer.j0(1, true)
                }
            }

            4 -> {
                A1.e_2.f()
                // The callback runs before release so it still sees a live player.
                onFinished()
                finishHandler.release()
            }
        }
    }

    /**
     * Playback errors release the player just like a normal end.
     */
    override fun y(error: W1.G_2) {
        error.message
        A1.e_2.l()
        finishHandler.release()
    }

    override fun H(isPlaying: Boolean) {
        A1.e_2.f()
    }
}
