/*
 * Runs the Image save function on an IO coroutine while idling the main looper. It then reads the
 * insert that Robolectric's content resolver recorded, the latest toast and how often the finish
 * callback ran. One test saves a real PNG; the other passes a missing file.
 */
package imagesave

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Saving a result to the gallery: Coil loads it, MediaStore gets a JPEG under Pictures/AI_Art. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GallerySaveTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Polls the job up to 1000 times, 10 ms apart. Main-looper tasks run only when the test idles
     * the looper, so any work the save posts there would otherwise wait.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun save(image: Any?, onFinished: () -> Unit): Boolean {
        val job = GlobalScope.async(Dispatchers.IO) { Image({}, context, image, onFinished) }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // getCompleted gives the save's Boolean result, or rethrows the exception it failed
            // with.
            if (job.isCompleted) return job.getCompleted()
            Thread.sleep(10)
        }
        error("save did not finish")
    }

    @Test
    fun aResultIsSavedAsJpegInTheAppsPicturesFolder() {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // A PNG on disk, passed as a file Uri, while the saved row must still say JPEG.
        val file = File(context.cacheDir, "result.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        var finished = 0
        assertEquals(true, save(Uri.fromFile(file)) { finished++ })
        // single() requires exactly one insert.
        val row = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("Pictures/AI_Art", row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
        assertEquals(1, finished)
    }

    @Test
    fun anImageThatCannotBeLoadedFailsAndStillFinishes() {
        var finished = 0
        // A File that was never written, not a Uri: loading fails and false comes back, yet
        // onFinished runs once and nothing is inserted.
        assertEquals(false, save(File(context.cacheDir, "missing.png")) { finished++ })
        assertEquals("Failed to save image", ShadowToast.getTextOfLatestToast())
        assertEquals(1, finished)
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }
}
