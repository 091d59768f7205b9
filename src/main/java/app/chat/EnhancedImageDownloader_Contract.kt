/*
 * Suspending one-argument function (a raw Function2 with its Continuation): enhances an image file.
 */
package app.chat

import java.io.File

interface EnhancedImageDownloader_Contract {
    suspend fun downloadEnhanced(file: File): File
}
