/*
 * Checks PlayerState against a real ExoPlayer under Robolectric. The first test registers an H.264
 * decoder with the shadow codec list, plays the light splash video onto a surface, waits for
 * playWhenReady and then sends lifecycle events through LifecycleObserver. The second test plays a
 * missing asset and waits for the error reported from the playback thread. The third times
 * DelayedVisibilityCoroutine. Because playback runs on its own thread, the waits go through
 * idleUntil, which advances the main looper between checks.
 */
package app.player

import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.view.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import com.raven.ai.chat.art.editor.R
import java.util.concurrent.TimeUnit

/** The video player's state follows the real ExoPlayer: buffering, ready from the first frame, an error, release. */
@RunWith(RobolectricTestRunner::class)
class PlayerStateTest {
    /**
     * Each pass moves the main looper's clock 10 ms and sleeps 10 ms of real time so the playback
     * thread can progress. After 10 s it returns without failing, and the caller's assertions then
     * report what is missing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun videoBecomesReadyAndPlaysFromItsFirstFrame() = runBlocking {
        // Robolectric has no video decoder: a plain stand-in H.264 decoder that outputs blank frames.
        val format = MediaFormat.createVideoFormat("video/avc", 1920, 1080)
        // A decoder, not an encoder, for the 1920×1080 avc format with a baseline profile and
        // level, so the player's codec selection accepts it.
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel4 }))
            .setColorFormats(intArrayOf(0x7F420888)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("standin.avc.decoder").setCapabilities(caps).build())
        // The input buffer is 64 × 1024 = 65536 bytes and the output 64 × 64 × 3 / 2 = 6144 bytes.
        // The callback does nothing, so the frames carry no picture.
        ShadowMediaCodec.addDecoder("standin.avc.decoder", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 64 * 3 / 2) { _, _ -> })
        val state = PlayerState(ApplicationProvider.getApplicationContext())
        // Without a surface the video renderer draws no frame, and the first-frame listener would
        // never start playback.
        state.player.setVideoSurface(Surface(SurfaceTexture(0)))
        // The splash's light background video, by the android.resource URI the splash builds.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A suspend call, run here inside runBlocking; it returns before the player is ready.
        PlayMediaCoroutine(state, MediaItem.fromUri("android.resource://${context.packageName}/${R.raw.splash_video_light}"))
        idleUntil { state.player.playWhenReady }
        // FirstFrameListener starts playback on the first rendered frame and marks the state ready.
        assertTrue(state.player.playWhenReady)
        // The value 3 is what the state holds once the first frame has been rendered.
        assertEquals(3, state.playbackState.intValue)

        // The screen's lifecycle pauses, resumes and finally releases the player.
        val observer = LifecycleObserver(state, 0)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks; the owner is only passed to
            // onStateChanged.
            override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        // Pausing clears playWhenReady but leaves the playback state at 3.
        observer.onStateChanged(owner, Lifecycle.Event.ON_PAUSE)
        assertFalse(state.player.playWhenReady)
        assertEquals(3, state.playbackState.intValue)
        observer.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertTrue(state.player.playWhenReady)
        // Destroy releases the player: the state then reads 4 and the media item is cleared.
        observer.onStateChanged(owner, Lifecycle.Event.ON_DESTROY)
        assertTrue(state.isReleased)
        assertEquals(4, state.playbackState.intValue)
        assertNull(state.mediaItem)
    }

    @Test
    fun missingMediaEndsInAnError() = runBlocking {
        val state = PlayerState(ApplicationProvider.getApplicationContext())
        val item = MediaItem.fromUri("asset:///no_such_video.mp4")
        PlayMediaCoroutine(state, item)
        // Right after the call the state is 2 and the item is stored, before the load has failed.
        assertEquals(2, state.playbackState.intValue)
        assertEquals(item, state.mediaItem)

        // The playback thread reports the missing file through PlayerEventListener.
        idleUntil { state.hasErrorState }
        assertTrue(state.hasErrorState)
        // After the error, the playback state has moved to 1.
        assertEquals(1, state.playbackState.intValue)
        // No lifecycle observer is attached here, so the player is released by hand.
        state.release()
    }

    @Test
    fun controllerShowsOnlyAfterTheDelay() = runBlocking {
        val shown = mutableStateOf(false)
        // The async runs on runBlocking's single thread and starts when delay yields. At 100 ms
        // the value is still false, so the visibility delay is longer than that.
        val job = async { DelayedVisibilityCoroutine(true, shown) }
        delay(100)
        assertFalse(shown.value)
        job.await()
        assertTrue(shown.value)
        val hidden = mutableStateOf(false)
        // With false it returns without making the value true.
        DelayedVisibilityCoroutine(false, hidden)
        assertFalse(hidden.value)
    }
}
