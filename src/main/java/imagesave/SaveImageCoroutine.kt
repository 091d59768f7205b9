/*
 * Saves an image as a JPEG in the shared Pictures/AI_Art collection and reports the outcome to the
 * user. It loads the image with a fresh Coil loader, inserts a MediaStore entry and writes the
 * compressed bitmap into it. It then shows a success or failure dialog on the main thread.
 * onFinished runs in every case, and the return value tells whether the save got through.
 */
package imagesave

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore

import coil.ImageLoader
import coil.request.ImageRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Image(createSaveLocation: () -> Unit, context: Context, image: Any?, onFinished: () -> Unit): Boolean {
    var isSuccess = false
    try {
        createSaveLocation()

        val imageLoader = ImageLoader.Builder(context).build()
        val request = ImageRequest.Builder(context).data(image).build()
        val result = imageLoader.execute(request)

        // A null or non-bitmap drawable makes this cast throw, which the outer catch turns into
        // the failure dialog.
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        val filename = "AI_Art_${System.currentTimeMillis()}.jpg"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/AI_Art")
        }

        // If MediaStore returns no entry, the function returns false without a dialog, though the
        // finally block still calls onFinished.
        val imageUri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return false

        try {
            context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } catch (e: Exception) {
            // Removes the half-written entry so a failed write leaves no broken image, then
            // rethrows so the failure dialog shows.
            context.contentResolver.delete(imageUri, null, null)
            throw e
        }

        withContext(Dispatchers.Main) {
            showSuccessDialog(context)
        }
        isSuccess = true
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showFailureDialog(context)
        }
    } finally {
        onFinished()
    }
    return isSuccess
}
