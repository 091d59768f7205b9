/*
 * Turns the image-edit screen into a lazy-list item lambda. invoke gets the item scope and
 * Composer and, inside ComposerCalls.run, draws the ImageEditScreen composable. It passes an event
 * logger from Koin, the photo-picker launcher, the view model's state, the view model itself and
 * the dialog flag.
 */
package app.imageedit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import app.chat.EventLogger
import app.settings.ComposerCalls
import org.koin.compose.koinInject

/** The image-edit screen as one lazy-list item (ScreenLambda kind 3): its parts (ImageEditScreen) on the view model's state. */
class ImageEditScreen(
    val navController: NavHostController,
    val imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    val screenState: MutableState<Boolean>,
    val viewModel: ImageEditViewModel,
    val dialogState: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = ComposerCalls.run(composer) {
        // collectAsState subscribes to stateFlow, so every update the view model makes recomposes
        // the screen.
        ImageEditScreen(koinInject<EventLogger>(), imageLauncher, viewModel.stateFlow.collectAsState(), viewModel, dialogState)
    }
}
