package app.media

import android.content.Context
import android.net.Uri

/** Puts the editor's result into the gallery (Pictures/AI_Art), then runs onFinished. */
object ExportPreparation {
    suspend fun prepare(uri: Uri, context: Context, onFinished: () -> Any?): Boolean =
        imagesave.Image({}, context, uri) { onFinished() }
}
