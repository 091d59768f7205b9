/*
 * Suspending two-argument function (a raw Function3 with its Continuation): changes the background
 * of an image.
 */
package app.chat

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

interface BitmapExporter {
    suspend fun changeBackground(imageUri: Uri, background: Bitmap?): File
}
