/*
 * Exercises each image operation through ImageApi over a real HTTP connection to a BackendStandIn
 * started for each test: text to image, enhance, colorize, background removal and replacement, and
 * effects. Each test decodes the returned file with BitmapFactory and checks its size or pixel
 * colours. GraphicsMode NATIVE provides real bitmap encoding and decoding for this. inputImage
 * supplies the same 16x16 PNG to every route that takes an image.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.assets.EdgeSession
import app.assets.HttpClients
import app.assets.ImageApi
import app.assets.UrlProvider
import app.results.Failure
import app.results.Success
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The image routes of the app's backend, called through the app's classes against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRoutesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var backend: BackendStandIn
    private lateinit var api: ImageApi

    @Before
    fun start() {
        backend = BackendStandIn()
        val urls = UrlProvider(context).apply { setApiUrl(backend.baseUrl()) }
        // One ImageApi over one EdgeSession is passed to every generator and downloader the tests
        // construct.
        api = ImageApi(EdgeSession(urls, HttpClients()), context)
    }

    @After
    fun stop() = backend.close()

    /** A 16x16 PNG: white, with a red square in its lower right quarter. */
    private fun inputImage(): File {
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Pixels 8 through 15 on both axes are red, so (12, 12) lies inside the red square
            // while (0, 0) and (2, 2) stay white.
            for (x in 8 until 16) for (y in 8 until 16) setPixel(x, y, Color.RED)
        }
        // Each call writes to the same cache file name, so a later call overwrites the earlier
        // PNG.
        return File(context.cacheDir, "input.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * If the bytes are not an image, decodeByteArray yields null and returning it as a Bitmap
     * throws here.
     */
    private fun decode(file: File): Bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun textToImageSavesAnImageSizedByTheAspectRatio() = runBlocking {
        // "16:9" yields 1024x576: the long side is 1024 and the short side is 1024 * 9 / 16 = 576.
        val result = TextImageGenerator(api, context).generate("a red fox", "16:9")
        val image = decode(((result as Success<*>).value as File))
        assertEquals(1024 to 576, image.width to image.height)
    }

    @Test
    fun textToImageGivesFailureWhenTheServerRejectsOrIsGone() = runBlocking {
        // "wide" is not a W:H ratio and is rejected, while the second call fails because no server
        // is listening. Both failures come back as Failure values, not exceptions.
        assertTrue(TextImageGenerator(api, context).generate("a fox", "wide") is Failure)
        backend.close()
        assertTrue(TextImageGenerator(api, context).generate("a fox", "1:1") is Failure)
    }

    @Test
    fun enhanceDoublesTheImage() = runBlocking {
        val image = decode(EnhancedImageDownloader(api, context).downloadEnhanced(inputImage()))
        // A 16x16 input comes back as 32x32.
        assertEquals(32 to 32, image.width to image.height)
    }

    @Test
    fun colorizeTintsTheImageAndFailsOnANonImage() = runBlocking {
        val file = ColorizedImageDownloader(api, context).downloadColorized(inputImage())
        assertEquals("image_colorized.png", file.name)
        val red = decode(file).getPixel(12, 12)
        // The red square comes back tinted so that red > green > blue, whereas the input's pure
        // red has green and blue both at 0.
        assertTrue(Color.red(red) > Color.green(red) && Color.green(red) > Color.blue(red))
        val notImage = File(context.cacheDir, "x.jpg").apply { writeText("text") }
        val error = assertThrows(Exception::class.java) { runBlocking { ColorizedImageDownloader(api, context).downloadColorized(notImage) } }
        // Text saved as .jpg makes the server answer Bad Request. downloadColorized throws with
        // that reason phrase rather than returning a result.
        assertEquals("Bad Request", error.message)
    }

    @Test
    fun removeBackgroundMakesTheCornerColourTransparent() = runBlocking {
        val image = decode(BitmapFileSaverImpl(api, context).removeBackground(inputImage()))
        // The corner colour, white, becomes fully transparent while the red square keeps its exact
        // colour.
        assertEquals(0, Color.alpha(image.getPixel(0, 0)))
        assertEquals(Color.RED, image.getPixel(12, 12))
    }

    @Test
    fun changeBackgroundPutsTheCutoutOverTheNewBackground() = runBlocking {
        val blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // changeBackground lives on ApiClient, whose constructor also takes a prompt builder and a
        // stream client. The result should show the 8x8 blue background where the white corner
        // was, with the red square still on top.
        val image = decode(ApiClient(api, context, app.chat.ChatPromptBuilderImpl(kotlinx.serialization.json.Json), chat.stream.StreamClient(chat.stream.StreamParser(belrerel.HttpPluginConfig(io.ktor.client.HttpClient()), app.core.ManagerController(app.core.SettingsRepository(context))))).changeBackground(Uri.fromFile(inputImage()), blue))
        assertTrue(Color.blue(image.getPixel(2, 2)) > 200)
        assertTrue(Color.red(image.getPixel(12, 12)) > 200)
    }

    @Test
    fun effectEditsTheUploadedImagesWithThePrompt() = runBlocking {
        val image = decode(ImageEffectFetcher(api, context).applyEffect(listOf(inputImage()), "sepia", "4:3"))
        // "4:3" gives 256x192, since 256 * 3 / 4 = 192.
        assertEquals(256 to 192, image.width to image.height)
    }
}
