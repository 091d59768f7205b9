/*
 * Sends an image file to the background-removal endpoint and throws on any status other than 200.
 * It writes the returned body on the IO dispatcher into a file in the cache directory and returns
 * that file, logging and rethrowing any failure.
 */
package app.chat

import android.content.Context
import app.assets.ImageApi
import io.ktor.client.statement.readBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapFileSaverImpl(
    private val imageApiService: ImageApi,
    private val context: Context,
) : BitmapFileSaver {
    suspend fun removeBackground(file: File): File {
        return try {
            val response = imageApiService.removeBackground(
                image = file,
            )

            if (response.status.value != 200) {
                // The second field of the status object becomes the exception message, which the
                // catch below logs and rethrows.
                throw Exception(response.status.description)
            }

            val contentType = response.headers["Content-Type"] ?: "image/jpeg"
            // Only an exact image/png header gives png, and a missing header defaults to jpeg and
            // so to jpg.
            val extension = if (contentType == "image/png") "png" else "jpg"
            // The fixed name means each call overwrites the previous output with the same
            // extension.
            val outputFile = File(context.cacheDir, "background_removed.$extension")

            withContext(Dispatchers.IO) {
                outputFile.writeBytes(response.readBytes())
            }

            outputFile
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override suspend fun invoke(file: File): File = removeBackground(file)
}
