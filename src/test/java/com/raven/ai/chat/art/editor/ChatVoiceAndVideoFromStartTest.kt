package com.raven.ai.chat.art.editor

import android.Manifest
import android.media.MediaRecorder
import android.view.View
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import app.chat.ui.shownTexts
import app.chat.ui.viewsBelow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File

/** A voice message recorded and sent from the chat; an audio answer plays and pauses, and its download is gated for a free user; a video answer plays in its bubble, and its download is gated too. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatVoiceAndVideoFromStartTest.WritingMediaRecorder::class])
class ChatVoiceAndVideoFromStartTest : AppStart(onboardingDone = true) {
    /** Robolectric's recorder writes nothing: this one leaves the clip's bytes, as a microphone would. */
    @Implements(MediaRecorder::class)
    class WritingMediaRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun stop() {
            super.stop()
            File(outputPath).writeBytes(byteArrayOf(0, 1))
        }
    }

    private fun playerViews(): List<PlayerView> = viewsBelow(rule.activity.window.decorView, PlayerView::class.java)

    @Test
    fun aRecordedVoiceMessageIsAnsweredAndAudioAndVideoAnswersPlay() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        rule.onNodeWithContentDescription("Start recording").performClick()
        rule.onNodeWithContentDescription("Stop recording").performClick()
        // The clip plays back in the input bar's one player card (AudioUrlPlayer), pauses and resumes.
        rule.onNodeWithContentDescription("Play audio").performClick()
        waitFor(hasContentDescription("Pause audio"))
        rule.onNodeWithContentDescription("Pause audio").performClick()
        rule.onNodeWithContentDescription("Resume audio").performClick()
        waitFor(hasContentDescription("Pause audio"))
        rule.onNodeWithContentDescription("Send message").performClick()
        // A voice message without text: the stand-in's answer is the turn count alone, and the text it
        // heard shows in the voice message's bubble.
        idleUntil { "(0)" in shownTexts(rule.activity.window.decorView) }
        waitFor("voice message of 2 bytes")

        // The stand-in echoes links back: an audio link becomes the answer's media card, played and paused;
        // its download asks a free user to watch an ad or upgrade, and Upgrade opens the paywall.
        val audio = "https://localhost/voice-answer.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(65_000, 0))
        send("audio:$audio")
        waitFor("1:05")
        rule.onNodeWithContentDescription("Play").performScrollTo()
        // The play icon has room in its 48 dp button.
        rule.onNodeWithContentDescription("Play", useUnmergedTree = true).assertWidthIsEqualTo(24.dp)
        rule.onNodeWithContentDescription("Play").performClick()
        rule.onNodeWithContentDescription("Pause").performClick()
        waitFor(hasContentDescription("Play"))
        rule.onNodeWithContentDescription("Download Audio").performClick()
        rule.onNodeWithText("Upgrade").performClick()
        closePaywall()

        // A video link becomes a player of the clip, whose play control plays it; its download asks a free user to watch an ad first.
        val clip = "https://localhost/clip.mp4"
        send("video:$clip")
        idleUntil { playerViews().any { it.player?.currentMediaItem?.localConfiguration?.uri.toString() == clip } }
        val video = playerViews().last()
        rule.runOnUiThread { video.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!.performClick() }
        idleUntil { video.player!!.playWhenReady }
        rule.onNodeWithContentDescription("Download Video").performScrollTo().performClick()
        waitFor("Watch Ad to Save")
    }
}
