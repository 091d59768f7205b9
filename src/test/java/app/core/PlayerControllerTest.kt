package app.core

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chat answer's audio: ready starts playback; at the end the caller is told, then the player is released. */
@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    @Test
    fun readyPlaysAndTheEndCallsBackThenReleases() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = PlayerController(context)
        val player = ExoPlayer.Builder(context).build()
        controller.player = player
        controller.pendingId = "answer.mp3"
        var playerAtFinish: ExoPlayer? = null
        val listener = PlayerEventListener(player, { playerAtFinish = controller.player }, controller)
        player.addListener(listener)
        listener.onPlaybackStateChanged(Player.STATE_READY)
        assertTrue(player.playWhenReady)
        listener.onPlaybackStateChanged(Player.STATE_ENDED)
        // The callback still sees the live player; then it is released and forgotten.
        assertSame(player, playerAtFinish)
        assertNull(controller.player)
        assertNull(controller.pendingId)
    }
}
