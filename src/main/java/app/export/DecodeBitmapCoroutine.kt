/*
 * Suspend block launched for one url. It downloads the bitmap through editorViewModel, stores it
 * there, then sends it to exportViewModel with the context and url as a ShowBackground event.
 */
package app.export

import android.content.Context
import app.export.EditorViewModel
import app.editor.ShowBackground
import kotlinx.coroutines.CoroutineScope

class DecodeBitmapCoroutine(
    private val editorViewModel: EditorViewModel,
    private val url: String,
    private val exportViewModel: EditorViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loads the bitmap on the IO dispatcher.
        val bitmap = editorViewModel.downloadBitmap(url)
        // The bitmap is stored before the event is built, so both view models receive the same
        // instance.
        editorViewModel.setBitmap(bitmap)
        val event = ShowBackground(context, bitmap, url)
        exportViewModel.handleEvent(event)
    }
}
