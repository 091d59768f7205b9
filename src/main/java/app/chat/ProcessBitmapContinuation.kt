/*
 * Runs a BitmapTask over the bitmap and quality, using the owner's cache, on the Default
 * dispatcher and returns the task's result. The scope argument is not used.
 */
package app.chat

import android.graphics.Bitmap
import app.assets.BitmapTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessBitmapContinuation(
    private val owner: NetworkHelper,
    private val bitmap: Bitmap,
    private val quality: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val processor = owner.cache
        return withContext(Dispatchers.Default, BitmapTask(processor, bitmap, quality, null))
    }
}
