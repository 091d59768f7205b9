/*
 * Runs EditorViewModel's photo jobs against the local server from BackendStandIn. The
 * ImageApi-based downloaders and the saver are pointed at that server's base URL, and every other
 * dependency is an object with a fixed answer. Each test sends an event, reads the first one-off
 * signal from eventFlow, then pumps the main looper until stateFlow reaches a finished or failed
 * state, and finally decodes the resulting file. The only difference between the two view models
 * in the last test is flagOn, the PermissionChecker's answer, and it decides whether the gallery
 * save happens.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.UrlProvider
import app.chat.AnalyticsTracker
import app.chat.ApiClient
import app.chat.BitmapFileSaverImpl
import app.chat.ColorizedImageDownloader
import app.chat.ConfigRepository
import app.chat.ConnectivityStore
import app.chat.EnhancedImageDownloader
import app.chat.FileNamer
import app.chat.PermissionChecker
import app.core.SettingsRepository
import app.editor.EditorState
import app.editor.PresentResult
import app.editor.SaveRequested
import app.entities.AdConfigs
import app.model.ImageFormat
import backend.BackendStandIn
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The photo editor (enhance, colorize, remove and change background): EditorViewModel's jobs on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Each test instance gets its own server, which stop closes after the test.
     */
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    private fun viewModel(flagOn: Boolean = false): EditorViewModel {
        // UrlProvider is pointed at the server before EdgeSession is built from it, so the API's
        // requests go to the local server.
        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        // Argument order must match EditorViewModel's constructor. The fixed answers are:
        // FileNamer false, ConfigRepository a default AdConfigs, and PermissionChecker flagOn.
        return EditorViewModel(
            EnhancedImageDownloader(api, context), ApiClient(api, context, app.chat.ChatPromptBuilderImpl(kotlinx.serialization.json.Json), chat.stream.StreamClient(chat.stream.StreamParser(belrerel.HttpPluginConfig(io.ktor.client.HttpClient()), app.core.ManagerController(app.core.SettingsRepository(context))))), BitmapFileSaverImpl(api, context), ColorizedImageDownloader(api, context),
            object : FileNamer { override fun invoke(p: Any?): Any? = false },
            object : ConnectivityStore { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            object : AnalyticsTracker { override fun invoke(a: Any?, b: Any?): Any? = Unit },
            SettingsRepository(context),
            object : ConfigRepository { override fun invoke(p: Any?): Any? = AdConfigs() },
            object : PermissionChecker { override fun invoke(p: Any?): Any? = flagOn },
        )
    }

    /** A 16x16 PNG: white, with a red square in its lower right quarter. */
    private fun photo(): Uri {
        // Red covers x and y from 8 to 15, so pixel checks can tell the subject from white or from
        // a new background.
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 8 until 16) for (y in 8 until 16) setPixel(x, y, Color.RED)
        }
        // PNG at quality 100. The same cache file name is reused, so each call overwrites the
        // previous photo.
        return Uri.fromFile(File(context.cacheDir, "photo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } })
    }

    /**
     * Decodes by path, which works for the file URIs these tests produce.
     */
    private fun decode(uri: Uri): Bitmap = BitmapFactory.decodeFile(uri.path)

    private fun EditorViewModel.await(done: (EditorState) -> Boolean): EditorState {
        // Up to 500 rounds of about 10 ms each. Every round first runs work queued on the main
        // looper, so that work can update the state before the predicate is checked.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); stateFlow.value.let { if (done(it)) return it }; Thread.sleep(10) }
        // Fails with the last state if the predicate never held.
        error("no result: ${stateFlow.value}")
    }

    @Test
    fun enhanceGivesTheDoubledPhotoAndAFreeUserGetsTheInterstitialFirst() {
        val vm = viewModel()
        vm.handleEvent(SaveRequested(context, photo(), null, ImageFormat.ENHANCED))
        // The first one-off event for an enhance with this setup must be Started.
        assertEquals(ExportEvent.Started, runBlocking { withTimeout(5000) { vm.eventFlow.first() } })
        // Waits for either outcome, so a failure ends at the !! on outputUri below rather than in
        // a timeout.
        val state = vm.await { it.outputUri != null || it.errorMessage != null }
        // 16 by 16 in, 32 by 32 out: each side is doubled.
        assertEquals(32 to 32, decode(state.outputUri!!).let { it.width to it.height })
    }

    @Test
    fun changeBackgroundCutsThePhotoOutThenPutsItOverTheChosenColour() {
        val vm = viewModel()
        vm.handleEvent(SaveRequested(context, photo(), null, ImageFormat.CHANGE_BG))
        // CHANGE_BG signals LoadingSignal first; this step only produces the cut-out, and the
        // colour comes later from PresentResult.
        assertEquals(LoadingSignal, runBlocking { withTimeout(5000) { vm.eventFlow.first() } })
        // isDone marks the cut-out as finished, and errorMessage must stay null.
        val cut = vm.await { it.isDone || it.errorMessage != null }
        assertEquals(null, cut.errorMessage)

        // An 8 by 8 all-blue bitmap serves as the chosen background; it is smaller than the photo.
        val blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        vm.handleEvent(PresentResult(context, blue))
        // The composed result appears in uri, which is a different field from the outputUri used
        // by enhance.
        val result = decode(vm.await { it.uri != null }.uri!!)
        // Pixel (2,2) was white in the photo and must now be blue, while (12,12) lies in the red
        // square and must stay red, so the subject sits over the new background.
        assertEquals(true, Color.blue(result.getPixel(2, 2)) > 200 && Color.red(result.getPixel(12, 12)) > 200)
    }

    @Test
    fun aPhotoTheServerCannotReadEndsInAnError() {
        val vm = viewModel()
        // The file is named .png but holds plain text, not image data.
        val text = Uri.fromFile(File(context.cacheDir, "x.png").apply { writeText("text") })
        vm.handleEvent(SaveRequested(context, text, null, ImageFormat.COLORIZED))
        // The first event is read only to let the job start; its value is not checked.
        runBlocking { withTimeout(5000) { vm.eventFlow.first() } }
        // When the error arrives, isProcessing must already be false, so a failed job does not
        // leave the editor busy.
        assertEquals(false, vm.await { it.errorMessage != null }.isProcessing)
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun theChangedPhotoIsSavedToTheGalleryOnlyPastTheAdGate() {
        val gated = viewModel()
        // startBackgroundChange runs as a child coroutine while the parent waits up to five
        // seconds for the first event; with flagOn false that event is FailureSignal.
        val signal = runBlocking { kotlinx.coroutines.coroutineScope { launch { startBackgroundChange(context, photo(), gated) }; withTimeout(5000) { gated.eventFlow.first() } } }
        assertEquals(FailureSignal, signal)
        // No row was inserted through the content resolver, so nothing reached the gallery.
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)

        val open = viewModel(flagOn = true)
        // A collector waiting from the start sees the save's end: a new state, not the old one changed in place.
        val seen = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.Unconfined, kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { open.stateFlow.first { it.acknowledged == true } }
        runBlocking { startBackgroundChange(context, photo(), open) }
        // Pumps the main looper until the acknowledgement lands, for at most 500 rounds.
        for (i in 0 until 500) { shadowOf(Looper.getMainLooper()).idle(); if (open.stateFlow.value.acknowledged == true) break; Thread.sleep(10) }
        // Exactly one row is inserted, and its relative path is Pictures/AI_Art.
        assertEquals(true to "Pictures/AI_Art", open.stateFlow.value.acknowledged to shadowOf(context.contentResolver).insertStatements.single().contentValues.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH))
        // seen completing shows that the acknowledged state was emitted to collectors, not only
        // visible through value.
        runBlocking { withTimeout(5000) { seen.await() } }
    }
}
