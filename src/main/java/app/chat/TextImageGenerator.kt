/*
 * Asks the image API for an image built from a prompt and size, then writes the response body on
 * the IO dispatcher into a timestamped file in the app cache directory. It returns Success with
 * that file, or Failure with the exception message if any step throws.
 */
package app.chat

import android.content.Context
import app.assets.ImageApi
import app.results.Failure
import app.results.Success
import io.ktor.client.statement.readBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TextImageGenerator(
    private val imageApiService: ImageApi,
    private val context: Context,
) : GenerateTextImage, DetailState {
    suspend fun generate(prompt: String, size: String): Any {
        return try {
            val response = imageApiService.generate(prompt, size)
            // A failed request gives Failure, as the other image routes do, not an error text saved as an image.
            if (response.status.value != 200) throw Exception(response.status.description)
            // A missing Content-Type header is treated as PNG.
            val contentType = response.headers["Content-Type"] ?: "image/png"
            val extension = if (contentType.contains("png")) "png" else "jpg"
            val file = File(
                context.cacheDir,
                "text_generated_${System.currentTimeMillis()}.$extension",
            )

            withContext(Dispatchers.IO) {
                file.writeBytes(response.readBytes())
            }

            Success(file)
        } catch (e: Exception) {
            // Errors are logged and returned as a Failure value instead of being rethrown, so
            // callers must check the result type.
            e.printStackTrace()
            Failure(e.message ?: "Unknown error")
        }
    }

    override suspend fun invoke(prompt: String, size: String): Any = generate(prompt, size)

    // ProfileViewModel calls it as DetailState: prompt, size and the caller's continuation.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(prompt: Any?, size: Any?, continuation: Any?): Any? =
        (::generate as (String, String, Any?) -> Any?)(prompt as String, size as String, continuation)
}
