package app.player

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The video player's state follows the real ExoPlayer: buffering, an error, and release. */
@RunWith(RobolectricTestRunner::class)
class PlayerStateTest {
    @Test
    fun missingMediaEndsInAnErrorAndReleaseEndsPlayback() = runBlocking {
        val state = PlayerState(ApplicationProvider.getApplicationContext())
        val item = MediaItem.fromUri("asset:///no_such_video.mp4")
        PlayMediaCoroutine(state, item)
        assertEquals(2, state.playbackState.intValue)
        assertEquals(item, state.mediaItem)

        // The playback thread reports the missing file through PlayerEventListener.
        val deadline = System.currentTimeMillis() + 10_000
        while (!state.hasErrorState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(state.hasErrorState)
        assertEquals(1, state.playbackState.intValue)

        state.release()
        assertEquals(4, state.playbackState.intValue)
        assertNull(state.mediaItem)
    }
}
