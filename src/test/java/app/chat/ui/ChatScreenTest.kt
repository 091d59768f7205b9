package app.chat.ui

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.assets.AudioSession
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.RemoteConfigCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.ui.test.onAllNodesWithText
import app.assets.UrlProvider
import app.chat.ChatPromptBuilderImpl
import app.chat.ChatRepositoryImpl
import app.chat.dialogs.GenerateAdsContent
import app.chat2.AudioViewModel
import androidx.compose.runtime.mutableIntStateOf
import app.theme.ChatTheme
import backend.BackendStandIn
import chat.models.ChatState
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The chat screen as the Chat route shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var backend = BackendStandIn()
    private val urls = UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }
    private val vm = AudioViewModel(ChatRepositoryImpl(AudioSession(EdgeSession(urls, HttpClients())), ChatPromptBuilderImpl(Json)), "u1")

    @After
    fun stop() {
        backend.close()
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var activity: ComponentActivity

    private fun showScreen(hints: RemoteConfigCache? = null) {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent { ChatTheme(darkTheme = false) { ChatScreen(NavHostController(activity), null, vm, hints) } }
        compose.waitForIdle()
    }

    private fun send(prompt: String) {
        compose.onNode(hasSetTextAction()).performTextInput(prompt)
        compose.onNodeWithContentDescription("Send message").performClick()
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (vm.uiState.value.isLoading && System.currentTimeMillis() < end)
        compose.waitForIdle()
    }

    @Test
    fun typedPromptIsSentAndTheAnswerShowsAsMarkdown() {
        showScreen()
        send("hello **world**")
        compose.onNodeWithText("hello **world**").assertExists()
        // the stand-in answers with the query reversed; the answer's markdown shows as styled text
        assertTrue("(0) world hello" in shownTexts(activity.window.decorView))
    }

    @Test
    fun serverFailureShowsRetryAndRetryGetsTheAnswer() {
        showScreen()
        backend.close()
        send("second try")
        compose.onNodeWithText("Retry").assertExists()
        backend = BackendStandIn()
        urls.setApiUrl(backend.baseUrl())
        compose.onNodeWithText("Retry").performClick()
        val end = System.currentTimeMillis() + 10_000
        while ((vm.uiState.value.isLoading || vm.uiState.value.messages.size < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        compose.waitForIdle()
        compose.onNodeWithText("Retry").assertDoesNotExist()
        assertTrue("(0) try second" in shownTexts(activity.window.decorView))
    }

    @Test
    fun answerCanBeCopiedAndDeletedAndNewChatEmptiesTheList() {
        showScreen()
        send("one two")
        compose.onNodeWithContentDescription("Copy").performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("(0) two one", clipboard.primaryClip!!.getItemAt(0).text)
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitForIdle()
        assertEquals(listOf("one two"), vm.uiState.value.messages.map { it.text })
        compose.onNodeWithContentDescription("New chat").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("one two").assertDoesNotExist()
        compose.onNodeWithText("What can I help you with?").assertExists()
    }

    @Test
    fun emptyChatShowsThePromptHintsAndAHintFillsThePrompt() {
        showScreen(RemoteConfigCache(FirebaseRemoteConfig.getInstance(), context))
        compose.waitUntil(5_000) { vm.uiState.value.messages.isEmpty() && compose.onAllNodesWithText("A cat astronaut floating in space").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("A cat astronaut floating in space").performClick()
        assertEquals("A cat astronaut floating in space", vm.uiState.value.prompt)
    }

    @Test
    fun sendNeedsTextAVoiceClipOrAnImageAndNoRunningAnswer() {
        var sent = 0
        EditorAction("  ", ChatState(), emptyList<String>(), false) { sent++ }.invoke()
        EditorAction("hi", ChatState(), emptyList<String>(), true) { sent++ }.invoke()
        assertEquals(0, sent)
        EditorAction("", ChatState(), listOf("content://picked/1"), false) { sent++ }.invoke()
        assertEquals(1, sent)
    }

    @Test
    fun audioAnswerPlaysInItsPlayerStrip() {
        val url = "http://localhost/voice-answer.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(65_000, 0))
        showScreen()
        send("audio:$url listen")
        compose.onNodeWithText("0:00 / 1:05").assertExists()
        compose.onNodeWithContentDescription("Play").performClick()
        compose.onNodeWithContentDescription("Pause").performClick()
        compose.onNodeWithContentDescription("Play").assertExists()
    }
}

/** The texts that Android views show below [view]: the chat's markdown answers are TextViews. */
internal fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
