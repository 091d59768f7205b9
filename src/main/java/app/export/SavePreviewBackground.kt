/*
 * Builds the same composite as saveChangedBackground, the cutout at resultUri drawn over a given
 * bitmap, but stores it as a preview. The preview is a PNG in the cache, and the state gets its
 * uri, the bitmap and the caller's fileName. isDone is left as it is. A missing result or any
 * failure is reported only through errorMessage.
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

suspend fun savePreviewBackground(viewModel: EditorViewModel, bitmap: Bitmap?, context: android.content.Context, fileName: String?) {
    val uri = viewModel.stateFlowSource.value.resultUri
    // Without a result nothing is drawn, and the state changes only in its error message.
    if (uri == null) {
        viewModel.stateFlowSource.update {
            it.copy(errorMessage = "Background removal not completed")
        }
        return
    }
    try {
        // The cutout is decoded on the IO dispatcher, and a null bitmap is turned into an
        // exception for the catch below.
        val removedBgBitmap = withContext(Dispatchers.IO) {
            loadBitmapFromUriCopy(context, uri)
        } ?: throw Exception("Failed to load background-removed image")
        val resultBitmap = if (bitmap != null) {
            // Scaling the original to the cutout's width and height makes both layers cover the
            // same area. A 400x300 original under an 800x600 cutout is enlarged to 800x600.
            val scaledOriginal = Bitmap.createScaledBitmap(bitmap, removedBgBitmap.width, removedBgBitmap.height, true)
            val result = Bitmap.createBitmap(removedBgBitmap.width, removedBgBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(scaledOriginal, 0f, 0f, null)
            canvas.drawBitmap(removedBgBitmap, 0f, 0f, null)
            // When no resize was needed, createScaledBitmap can hand back the caller's own bitmap,
            // which must not be recycled here.
            if (scaledOriginal != bitmap) scaledOriginal.recycle()
            result
        } else {
            // With no bitmap given, the preview is a mutable copy of the cutout. A null config
            // throws and is reported as an error.
            removedBgBitmap.copy(removedBgBitmap.config!!, true)
        }
        // A random name per preview keeps earlier preview files from being overwritten.
        // PNG keeps the alpha channel.
        val tempName = "bg_preview_${UUID.randomUUID()}.png"
        val outputFile = File(context.cacheDir, tempName)
        // For the lossless PNG format, Android ignores the quality value 100.
        FileOutputStream(outputFile).use { out ->
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        removedBgBitmap.recycle()
        // Both bitmaps are freed only after the file is written, because compress still reads
        // resultBitmap.
        if (resultBitmap != removedBgBitmap) resultBitmap.recycle()
        viewModel.stateFlowSource.update {
            // Unlike saveChangedBackground, isDone is not touched here. A null fileName clears the
            // stored name.
            it.copy(uri = Uri.fromFile(outputFile), bitmap = bitmap, fileName = fileName)
        }
    } catch (e: Exception) {
        // The fallback text is used only when the exception has no message.
        viewModel.stateFlowSource.update {
            it.copy(errorMessage = e.message ?: "Failed to preview background")
        }
    }
}
