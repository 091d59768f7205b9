/*
 * Runs the audio answer's media logic outside Compose by constructing its coroutine and action
 * classes directly, which is why the visibility checks are suppressed. These classes work on
 * Compose state objects and Robolectric's ShadowMediaPlayer. The first test takes a player through
 * prepare, play, pause, completion and release; the second checks which users SaveMediaAction
 * sends to a dialog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import android.media.MediaPlayer
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import config.AdConfig
import kotlin.Unit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** An audio answer's player strip, and the save of an answer's media. */
@RunWith(RobolectricTestRunner::class)
class AnswerMediaTest {
    @Test
    fun audioAnswerPlaysPausesRewindsAtTheEndAndIsReleased() {
        val url = "http://localhost/answer.mp3"
        // Registers the URL with a 65,000 ms duration so the shadow player can prepare it; 65 s is
        // shown as "1:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(65_000, 0))
        val loading = mutableStateOf(false)
        val duration = mutableStateOf("")
        val playing = mutableStateOf(false)
        // Progress and position start mid-track, so the completion check below shows they are
        // reset, not merely left at their start values.
        val progress = ParcelableSnapshotMutableFloatState(0.4f)
        val position = mutableStateOf("0:26")
        val player: MutableState<MediaPlayer?> = mutableStateOf(null)
        // invokeSuspend is called directly with Unit as its resume value. It starts preparation,
        // and loading stays true until the main looper runs the prepared callback.
        PrepareMediaCoroutine(loading, url, duration, playing, progress, position, player, null).invokeSuspend(Unit)
        assertTrue(loading.value)
        // Idling the main looper delivers the shadow player's preparation, which clears loading
        // and fills in duration.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loading.value)
        assertEquals("1:05", duration.value)

        val toggle = PlayPauseAction(loading, player, playing, 0)
        // The same action toggles: the first call starts playback and the second pauses, with the
        // playing state following the player each time.
        toggle.invoke()
        assertTrue(player.value!!.isPlaying && playing.value)
        toggle.invoke()
        assertFalse(player.value!!.isPlaying || playing.value)

        // Completion rewinds the strip to progress 0 and position "0:00".
        shadowOf(player.value).invokeCompletionListener()
        assertEquals(0f to "0:00", progress.floatValue to position.value)

        // dispose releases the player but leaves it in the state, so its shadow can still report
        // END.
        PlayerReleaseAction(player, 0).dispose()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.value).state)
    }

    @Test
    fun savingIsGatedForFreeUsersOnly() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val gated = AdConfig(premiumGate = true)
        val freeDialog = mutableStateOf(false)
        // With the premium gate on, a free user (false) gets the dialog and a premium user (true)
        // does not.
        SaveMediaAction(false, gated, context, "file:///none.jpg", freeDialog, 1).invoke()
        assertTrue(freeDialog.value)
        val premiumDialog = mutableStateOf(false)
        SaveMediaAction(true, gated, context, "file:///none.jpg", premiumDialog, 1).invoke()
        assertFalse(premiumDialog.value)
    }
}
