/*
 * Suspending one-argument function (a raw Function2 with its Continuation), so callers invoke it
 * as invoke(file).
 */
package app.chat

import java.io.File

interface BitmapFileSaver {
    suspend operator fun invoke(file: File): File
}
