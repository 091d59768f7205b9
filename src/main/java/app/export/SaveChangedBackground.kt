/*
 * Lays the background-removed image found at the state's resultUri over a caller-given bitmap,
 * then writes the composite to the cache as a JPEG and puts that file's uri into the state. A
 * result must already exist, such as the one changeBackgroundJob stores, or only an error is
 * recorded. Failures inside go into errorMessage rather than out to the caller.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun saveChangedBackground(viewModel: EditorViewModel, bitmap: Bitmap?, context: android.content.Context) {
    val uri = viewModel.stateFlowSource.value.resultUri
    // With no result there is nothing to layer, so only errorMessage is set and the rest of the
    // state is kept.
    if (uri == null) {
        viewModel.stateFlowSource.update {
            it.copy(errorMessage = "Background removal not completed")
        }
        return
    }
    try {
        // Decoding runs on the IO dispatcher, and a null result becomes an exception so the catch
        // below reports it.
        val removedBgBitmap = withContext(Dispatchers.IO) {
            loadBitmapFromUri(context, uri)
        } ?: throw Exception("Failed to load background-removed image")
        val resultBitmap = if (bitmap != null) {
            // The original is stretched to the cutout's size so both layers line up at the origin.
            // For example, a 1000x800 original under a 500x400 cutout becomes 500x400. The cutout
            // is drawn second, so its opaque pixels cover the original and its transparent ones
            // show it.
            val scaledOriginal = Bitmap.createScaledBitmap(bitmap, removedBgBitmap.width, removedBgBitmap.height, true)
            val result = Bitmap.createBitmap(removedBgBitmap.width, removedBgBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(scaledOriginal, 0f, 0f, null)
            canvas.drawBitmap(removedBgBitmap, 0f, 0f, null)
            // createScaledBitmap can return the same instance when the sizes already match, so
            // only a new copy is recycled and the caller's bitmap stays usable.
            if (scaledOriginal != bitmap) scaledOriginal.recycle()
            result
        } else {
            // config!! throws when the cutout has no config, and the catch below turns that into
            // an error message.
            removedBgBitmap.copy(removedBgBitmap.config!!, true)
        }
        // JPEG stores no alpha channel, so the output has no transparency.
        val outputFile = File(context.cacheDir, "background_changed_${UUID.randomUUID()}.jpg")
        FileOutputStream(outputFile).use { out ->
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
        }
        removedBgBitmap.recycle()
        if (resultBitmap != removedBgBitmap) resultBitmap.recycle()
        viewModel.stateFlowSource.update {
            // uri now points to the composite, while resultUri still holds the cutout and isDone
            // is reset to false.
            it.copy(uri = Uri.fromFile(outputFile), bitmap = bitmap, isDone = false)
        }
    } catch (e: Exception) {
        viewModel.stateFlowSource.update {
            it.copy(errorMessage = e.message ?: "Failed to confirm background")
        }
    }
}
