/*
 * Removes the background from the image at imageUri through imageApi, optionally lays the cut-out
 * over a supplied background bitmap, and saves the result as a new file in the app cache. The file
 * part, the decoding of the response bytes and the save to disk each run on Dispatchers.IO through
 * coroutine objects. The bitmaps created here are recycled after saving. Any failure is printed
 * and rethrown as a new Exception that keeps only the original message.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.core.graphics.createBitmap
import app.assets.ImageApi
import chat.stream.StreamClient
import io.ktor.client.statement.readBytes
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiClient(
    private val imageApi: ImageApi,
    @JvmField val context: Context,
    // The chat's send (sendMessageContinuation) formats the history with this and streams through client.
    val historyFormatter: ChatPromptBuilder,
    val client: StreamClient,
) : BitmapExporter {

    override suspend fun changeBackground(
        imageUri: Uri,
        background: Bitmap?
    ): File {
        return try {
            // === Step 1: Remove original background ===
            val filePart = withContext(
                Dispatchers.IO,
                FetchFileCoroutine(this@ApiClient, imageUri, null) as suspend CoroutineScope.() -> File
            )

            val response = imageApi.removeBackground(filePart)
            // Any status other than exactly 200, including other 2xx codes, fails with the status
            // description, which the catch below wraps again.
            if (response.status.value != 200) {
                throw Exception(response.status.description)
            }

            val transparentBytes = response.readBytes()
            val transparentBitmap = withContext(
                Dispatchers.IO,
                DecodeBytesCoroutine(transparentBytes, null) as suspend CoroutineScope.() -> Bitmap?
            ) ?: throw Exception("Failed to decode background-removed image")

            // With no background, finalBitmap is the same object as transparentBitmap; the recycle
            // step below relies on that identity so it does not recycle it twice.
            val finalBitmap = if(background != null) {
                // === Step 2: Overlay person over background ===
                overlayBitmap(transparentBitmap, background)
            }
            else transparentBitmap

            // The random UUID gives each call a new cache file, so earlier results are not
            // overwritten.
            val filename = "background_changed_${UUID.randomUUID()}.jpg"

            val file = File(context.cacheDir, filename)
            withContext(Dispatchers.IO, SaveBitmapCoroutine(file, finalBitmap, null) as suspend CoroutineScope.() -> Boolean)

            // Recycling happens only after the save succeeds; an exception earlier skips it.
            transparentBitmap.recycle()
            if (finalBitmap != transparentBitmap) finalBitmap.recycle()

            return file
        } catch (e: Exception) {
            e.printStackTrace()
            // The new exception keeps only the message, prefixed, and drops the original type and
            // cause.
            throw Exception("Failed to change background: ${e.message}")
        }
    }

    companion object {
        private fun overlayBitmap(person: Bitmap, background: Bitmap): Bitmap {
            // The background is stretched to exactly the person's size, so aspect ratio is not
            // kept: a 1920x1080 background becomes 800x1200 for an 800x1200 person. It is drawn
            // first, so the person's transparent pixels show it. The scaling call may return the
            // same object when the sizes already match, which is why recycling is checked by
            // identity.
            val scaledBg = Bitmap.createScaledBitmap(background, person.width, person.height, true)
            val result = createBitmap(person.width, person.height)
            val canvas = Canvas(result)
            canvas.drawBitmap(scaledBg, 0f, 0f, null)
            canvas.drawBitmap(person, 0f, 0f, null)
            if (scaledBg != background) scaledBg.recycle()
            return result
        }
    }

}
