package background

import android.graphics.BitmapFactory
import java.io.IOException
import androidx.navigation.NavHostController
import app.textimage.EditorResultRoute
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A background image from a URL (ActionCallback kind 3): loaded, set on the controller, then the editor's result shows. */
class LoadUrlTask(
    val controller: BackgroundController,
    val url: String,
    val navController: NavHostController,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched as a coroutine body (suspend CoroutineScope.() -> Unit).
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val bitmap = (try {
            withContext(Dispatchers.IO) { URL(url).openStream().use(BitmapFactory::decodeStream) }
        } catch (e: IOException) {
            null
        }) ?: return
        controller.setBitmap(bitmap)
        navController.navigate(EditorResultRoute.INSTANCE)
    }
}
