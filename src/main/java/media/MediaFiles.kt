package media

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Saving a chat answer's media (image, video or audio from its URL) into the device's shared storage. */
object MediaFiles {
    /**
     * Downloads [url] and saves it under [fileName] in Pictures, Movies or Music by its type, then
     * tells the user. [withAd] is the caller's request for an ad with the save; the ad is shown by
     * the ads flow (ConsentFormAction), not here.
     */
    @JvmStatic
    fun saveFile(context: Context, url: String?, fileName: String, @Suppress("UNUSED_PARAMETER") withAd: Boolean): Job =
        CoroutineScope(Dispatchers.IO).launch {
            val saved = runCatching { insert(context, fileName, URL(url!!).openStream().use { it.readBytes() }) }.getOrNull()
            withContext(Dispatchers.Main) {
                Toast.makeText(context, if (saved != null) "Saved" else "Save failed", Toast.LENGTH_SHORT).show()
            }
        }

    private fun insert(context: Context, fileName: String, bytes: ByteArray): Uri? {
        val (collection, dir, mime) = when {
            fileName.endsWith(".mp4") -> Triple(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4")
            fileName.endsWith(".mp3") -> Triple(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, "audio/mpeg")
            else -> Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "image/jpeg")
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
        }
        val uri = context.contentResolver.insert(collection, values) ?: return null
        context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
        return uri
    }
}
