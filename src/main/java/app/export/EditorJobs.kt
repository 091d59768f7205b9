package app.export

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.chat.ColorsSource
import app.chat.ConnectivityStore
import app.chat.FileNamer
import app.chat.PageCleaner
import app.chat.PermissionChecker
import app.entities.AdConfigs
import app.entities.BackgroundChangerImages
import app.entities.BackgroundColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The editor's use cases are raw functions taking the Continuation; these run them as suspend
 * calls. The jobs are the coroutine bodies EditorViewModel.handleEvent launches.
 */

private suspend fun raw(block: (Any) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn<Any?> { block(it) }

suspend fun EditorViewModel.appConfig(): AdConfigs = raw { appConfig.invoke(it) } as AdConfigs

suspend fun PermissionChecker.isEnabled(): Boolean = raw { invoke(it) } as Boolean

suspend fun FileNamer.shouldSave(): Boolean = raw { invoke(it) } as Boolean

suspend fun ColorsSource.backgroundColors(): BackgroundColors = raw { invoke(it) } as BackgroundColors

suspend fun PageCleaner.backgroundImages(): BackgroundChangerImages = raw { invoke(it) } as BackgroundChangerImages

suspend fun ConnectivityStore.saveStep(step: Int) {
    raw { invoke(step, it) }
}

suspend fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? = @Suppress("UNCHECKED_CAST") withContext(Dispatchers.IO, LoadBitmapFromUri(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)

suspend fun loadBitmapFromUriCopy(context: Context, uri: Uri): Bitmap? = @Suppress("UNCHECKED_CAST") withContext(Dispatchers.IO, LoadBitmapFromUriCopy(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)

/** The photo the result screen works on. */
fun EditorViewModel.setImageUri(uri: Uri?) = stateFlowSource.update { it.copy(uri = uri) }

/** The tool the result screen applies to the photo. */
fun EditorViewModel.setSelectedTool(tool: app.model.ImageFormat?) = stateFlowSource.update { it.copy(selectedTool = tool) }

/** The background a change of background puts behind the cut-out (a colour, or a listed image). */
fun EditorViewModel.setBitmap(bitmap: Bitmap?) = stateFlowSource.update { it.copy(bitmap = bitmap) }

/** One of the listed background images, fetched from its URL. */
suspend fun EditorViewModel.downloadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
    runCatching { java.net.URL(url).openStream().use { android.graphics.BitmapFactory.decodeStream(it) } }.getOrNull()
}

/** A suspend body launched from Java. */
abstract class EditorJob : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, cont: Continuation<Unit>): Any? =
        ((suspend { run() }) as Function1<Continuation<Unit>, Any?>)(cont)
}

class ChangeBackgroundJob(val context: Context, val uri: Uri, cont: Continuation<*>?, val vm: EditorViewModel) : EditorJob() {
    override suspend fun run() = changeBackgroundJob(context, uri, vm)
}

/** A picked photo becomes the editor's photo; earlier results, errors and the saved flag are cleared, the chosen background stays. */
class LoadUriJob(val context: Context, val uri: Uri, cont: Continuation<*>?, val vm: EditorViewModel) : EditorJob() {
    override suspend fun run() {
        vm.stateFlowSource.update { it.copy(uri = uri, resultUri = null, outputUri = null, errorMessage = null, isDone = false, acknowledged = null) }
    }
}

class ShowBackgroundJob(val vm: EditorViewModel, val bitmap: Bitmap?, val context: Context, val label: String?, cont: Continuation<*>?) : EditorJob() {
    override suspend fun run() = savePreviewBackground(vm, bitmap, context, label)
}

class PresentResultJob(val vm: EditorViewModel, val bitmap: Bitmap?, val context: Context, cont: Continuation<*>?) : EditorJob() {
    override suspend fun run() = saveChangedBackground(vm, bitmap, context)
}
