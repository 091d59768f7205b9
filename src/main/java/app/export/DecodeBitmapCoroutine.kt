package app.export

import android.content.Context
import app.export.EditorViewModel
import exportevent.ImageDownloadedEvent
import kotlinx.coroutines.CoroutineScope

class DecodeBitmapCoroutine(
    private val editorViewModel: EditorViewModel,
    private val url: String,
    private val exportViewModel: ExportViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loads the bitmap on the IO dispatcher.
        val bitmap = editorViewModel.downloadBitmap(url)
        editorViewModel.setBitmap(bitmap)
        val event = ImageDownloadedEvent(context, bitmap, url)
        exportViewModel.handleEvent(event)
    }
}
