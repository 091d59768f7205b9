package app.chat2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.assets.AudioSession
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.UrlProvider
import app.chat.ChatPromptBuilderImpl
import app.chat.ChatRepositoryImpl
import backend.BackendStandIn
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat screen's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var backend: BackendStandIn
    private lateinit var urls: UrlProvider
    private lateinit var vm: AudioViewModel

    @Before
    fun start() {
        backend = BackendStandIn()
        urls = UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }
        vm = AudioViewModel(ChatRepositoryImpl(AudioSession(EdgeSession(urls, HttpClients())), ChatPromptBuilderImpl(Json)), "u1")
        vm.initialize(context)
    }

    @After
    fun stop() = backend.close()

    private fun send(prompt: String) {
        vm.onPromptChange(prompt)
        vm.sendMessage()
        awaitAnswer()
    }

    private fun awaitAnswer() {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (vm.uiState.value.isLoading && System.currentTimeMillis() < end)
    }

    @Test
    fun promptGetsTheStreamedAnswerWithTheHistorySent() {
        send("hello world")
        send("paint the sky")
        val messages = vm.uiState.value.messages
        // the stand-in answers with the number of earlier turns it got, then the query reversed
        assertEquals(listOf("hello world", "(0) world hello", "paint the sky", "(1) sky the paint"), messages.map { it.text })
        assertEquals(listOf(true, false, true, false), messages.map { it.isUser })
        assertEquals("", vm.uiState.value.prompt)
    }

    @Test
    fun voiceMessageIsRecordedAndSent() {
        vm.startRecording(context)
        assertTrue(vm.uiState.value.isRecording)
        vm.stopRecording()
        val clip = vm.uiState.value.recordingFile!!
        clip.file.writeBytes(byteArrayOf(0, 1)) // what the recorder wrote
        vm.sendMessage()
        awaitAnswer()
        val (user, answer) = vm.uiState.value.messages
        assertEquals(listOf(clip.file.path), user.voiceMessage!!.urls)
        assertEquals("(0)", answer.text)
        assertNull(vm.uiState.value.recordingFile)
    }

    @Test
    fun serverOffShowsTheErrorAndRetrySendsAgain() {
        send("first")
        backend.close()
        send("second try")
        val failed = vm.uiState.value
        assertTrue(failed.error != null)
        assertEquals(listOf("first", "(0) first"), failed.messages.map { it.text })
        backend = BackendStandIn()
        urls.setApiUrl(backend.baseUrl())
        vm.retry()
        awaitAnswer()
        assertNull(vm.uiState.value.error)
        assertEquals("(1) try second", vm.uiState.value.messages.last().text)
    }

    @Test
    fun deletedMessageLeavesAndNewChatStartsEmpty() {
        send("one two")
        vm.deleteMessage(vm.uiState.value.messages[1].id)
        assertEquals(listOf("one two"), vm.uiState.value.messages.map { it.text })
        vm.newChat()
        assertTrue(vm.uiState.value.messages.isEmpty())
    }
}
