package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Reads a picked photo and writes the copy that the image API uploads. */
object ImageFileUtils {
    fun loadBitmap(context: Context, uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Cannot decode image $uri")

    /** The bitmap in ARGB_8888, as the encoders and the canvas expect. */
    fun prepare(bitmap: Bitmap): Bitmap =
        if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)

    fun writeToCache(context: Context, bitmap: Bitmap): File {
        val file = File(context.cacheDir, "input_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
