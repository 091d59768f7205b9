/*
 * Exercises chat media playback under Robolectric. AudioUrlPlayer toggles a PlayerController's
 * player for one URL. ScreenLambda, run as a disposable effect, creates an ExoPlayer for a video
 * link and releases it on dispose. MediaSourceUpdater turns a "type:url" spec into the
 * AudioViewModel's media type and the target message's media urls. The assertions check player and
 * state fields, not playback output.
 */
package app.chat

import android.os.Looper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import app.chat2.AudioViewModel
import app.chat2.MediaSourceUpdater
import app.core.PlayerController
import chat.models.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An answer's audio link played by AudioUrlPlayer, and a "type:url" media spec loaded into the chat. */
@RunWith(RobolectricTestRunner::class)
class AnswerMediaPlaybackTest {
    @Test
    fun audioLinkPlaysAndTheSameLinkAgainStopsIt() {
        val controller = PlayerController(ApplicationProvider.getApplicationContext())
        val play = AudioUrlPlayer(controller)
        val url = "http://127.0.0.1:9/speech.mp3"
        // The first call with a URL creates the player and stores the URL as pendingId.
        play(url, {})
        assertNotNull(controller.player)
        assertEquals(url, controller.pendingId)
        // A second call with the same URL acts as a toggle and clears both the player and
        // pendingId.
        play(url, {})
        assertNull(controller.player)
        assertNull(controller.pendingId)
    }

    @Test
    fun videoAnswerGetsAPlayerThatPlaysAndIsReleased() {
        val player = mutableStateOf<ExoPlayer?>(null)
        // Invokes the effect body directly with a null scope, and the DisposableEffectResult it
        // returns is disposed below.
        val release = ScreenLambda(ApplicationProvider.getApplicationContext(), "http://127.0.0.1:9/clip.mp4", mutableStateOf(true), mutableStateOf(false), player)
            .invoke(null) as DisposableEffectResult
        // The new player is set to play when ready and holds the passed link as its media item's
        // uri.
        assertTrue(player.value!!.playWhenReady)
        assertEquals("http://127.0.0.1:9/clip.mp4", player.value!!.currentMediaItem?.localConfiguration?.uri.toString())
        // Disposing releases the player and writes null back into the shared state.
        release.dispose()
        assertNull(player.value)
    }

    @Test
    fun mediaSpecSetsTheTypeAndLoadsTheUrl() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Builds the whole dependency graph by hand, although this test only reads the view
        // model's uiState.
        val controller = app.core.ManagerController(app.core.SettingsRepository(context))
        val api = ApiClient(app.assets.ImageApi(app.assets.EdgeSession(app.assets.UrlProvider(context), app.assets.HttpClients()), context), context, ChatPromptBuilderImpl(kotlinx.serialization.json.Json),
            chat.stream.StreamClient(chat.stream.StreamParser(belrerel.HttpPluginConfig(io.ktor.client.HttpClient()), controller)))
        val viewModel = AudioViewModel(api, ConfigUpdater(controller), app.assets.EdgeSession(app.assets.UrlProvider(context), app.assets.HttpClients()), "u1",
            AudioUrlPlayer(PlayerController(context)), PlayerController(context), ResetAction(PlayerController(context)), controller.manager, controller)
        val answer = chat.models.ChatMsg(id = "answer", text = "")
        // Seeds a single empty message whose id, "answer", is what the updater targets.
        viewModel.uiState.value = viewModel.uiState.value.copy(messages = listOf(answer))
        // The answer's id is the spec's source: its link joins that message's media.
        MediaSourceUpdater(viewModel, "answer", 0).invoke("video:https://host/clip.mp4", "")
        // Idles the main looper so that any posted state update lands before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // The prefix before the colon sets mediaType, and the rest of the spec becomes the
        // message's single url.
        assertEquals(MediaType.VIDEO, viewModel.uiState.value.mediaType)
        assertEquals(listOf("https://host/clip.mp4"), viewModel.uiState.value.messages[0].mediaContent?.urls)
    }
}
