/*
 * Suspending one-argument function (a raw Function2 with its Continuation): colorizes an image file.
 */
package app.chat

import java.io.File

interface ColorizedImageDownloader_Contract {
    suspend fun downloadColorized(file: File): File
}
