/*
 * Runs ImageEditViewModel with an ImageEffectFetcher on the local BackendStandIn server.
 * viewModel() builds the model and waits until loading ends. The tests then add a photo, set a
 * prompt and aspect ratio, call generateImage, and read stateFlow. The ConnectivityStore records
 * its first argument in counted, which shows whether and how a generation was charged.
 */
package app.imageedit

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
import app.chat.ConnectivityStore
import app.chat.FileNamer
import app.chat.ImageEffectFetcher
import app.elbevan.edit.AddImages
import app.elbevan.edit.UpdateAspectRatio
import app.elbevan.edit.UpdatePrompt
import backend.BackendStandIn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Editing photos with a prompt: ImageEditViewModel with the effect API on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val backend = BackendStandIn()
    /**
     * Holds the first arguments given to the ConnectivityStore. JUnit makes a new instance per
     * test, so this starts empty each time.
     */
    private val counted = mutableListOf<Any?>()

    @After
    fun stop() = backend.close()

    private fun viewModel(): ImageEditViewModel {
        val api = ImageApi(EdgeSession(UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }, HttpClients()), context)
        val store = object : FileNamer { override fun invoke(p: Any?): Any? = true }
        val counter = object : ConnectivityStore { override fun invoke(a: Any?, b: Any?): Any? = Unit.also { counted += a } }
        // Two aspect choices are offered, 1:1 and 4:3, each key mapped to its label.
        val vm = ImageEditViewModel(context, ImageEffectFetcher(api, context), { mapOf("1:1" to "Square", "4:3" to "Landscape") }, flowOf(false), store, counter)
        // Pumps the main looper until isLoading is false, for at most 200 rounds of about 10 ms,
        // then fails.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (!vm.stateFlow.value.isLoading) return vm; Thread.sleep(10) }
        error("not loaded")
    }

    private fun photo(): Uri {
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val file = File(context.cacheDir, "photo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return Uri.fromFile(file)
    }

    @Test
    fun photosWithAPromptGiveAnImageOfTheChosenAspect() {
        val vm = viewModel()
        // Before any change, the selected key is 1:1.
        assertEquals("1:1", vm.stateFlow.value.selectedAspectRatioKey)
        vm.dispatch(AddImages(listOf(photo())))
        vm.onEvent(UpdatePrompt("make it sepia"))
        vm.onEvent(UpdateAspectRatio("4:3"))
        // generateImage suspends, and runBlocking holds the test until it returns.
        runBlocking { generateImage(vm) }
        val state = vm.stateFlow.value
        val image = File(state.resultImageUri!!.path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // With 4:3 chosen the image is 256 wide and 192 high; 256 divided by 192 is 4/3.
        assertEquals(256 to 192, image.width to image.height)
        assertEquals(false to null, state.isLoading to state.errorMessage)
        // One successful generation calls the counter exactly once, with 45.
        assertEquals(listOf<Any?>(45), counted)
    }

    @Test
    fun generationNeedsAPhotoAndAPrompt() {
        val vm = viewModel()
        // With no photo, the first check fails.
        runBlocking { generateImage(vm) }
        assertEquals("Please select at least one image", vm.stateFlow.value.errorMessage)
        vm.dispatch(AddImages(listOf(photo())))
        runBlocking { generateImage(vm) }
        // With a photo but no prompt, the prompt check fails next.
        assertEquals("Please enter a prompt", vm.stateFlow.value.errorMessage)
        // Rejected requests never reach the counter.
        assertEquals(emptyList<Any?>(), counted)
    }
}
