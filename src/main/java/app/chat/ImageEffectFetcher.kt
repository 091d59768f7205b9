/*
 * Sends the given image files, user id and model to imageApi.generateWithImages and writes the
 * returned bytes to a cache file. Any failure is printed and rethrown unchanged.
 */
package app.chat

import android.content.Context
import app.assets.ImageApi
import io.ktor.client.statement.readBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageEffectFetcher(
    private val imageApi: ImageApi,
    private val context: Context
) : NavigationStore {

    override suspend fun applyEffect(
        imageBase64: List<File>,
        userid: String,
        model: String
    ): File {
        return try {
            val response = imageApi.generateWithImages(imageBase64, userid, model)

            if (response.status.value != 200) {
                throw Exception(response.status.description)
            }

            val contentType = response.headers["Content-Type"] ?: "image/jpeg"
            // Only an exact "image/png" header gives .png; a value with parameters, such as
            // "image/png; charset=x", or any other type gives .jpg.
            val extension = if (contentType == "image/png") "png" else "jpg"

            // The fixed name means each call overwrites the previous result with the same
            // extension.
            val file = File(context.cacheDir, "image_effect_applied.$extension")
            withContext(Dispatchers.IO) { file.writeBytes(response.readBytes()) }

            return file
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

}
