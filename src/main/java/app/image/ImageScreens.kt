package app.image

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.core.SettingsRepository
import app.settings.ComposerCalls
import coil.compose.AsyncImage
import imagesave.Image
import imagesave.showFailureDialog
import imagesave.showSuccessDialog
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import picker.PhotoPickerViewModel
import app.export.EditorViewModel
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import app.textimage.EditorResultRoute
import app.textimage.Purchase

/** The image screens of the graph: the preview of an image (imagePreview route), an AI effect on a photo (AiImageEffect), the photo editor (Editor, EditorResult). */
object ImageScreens {
    /** The image full size, with back and save; a free user's save opens the paywall (onUpgrade). */
    @JvmStatic
    fun ImageViewer(imageUrl: String, onBack: () -> Unit, onUpgrade: () -> Unit, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val context = LocalContext.current
            val settings = koinInject<SettingsRepository>()
            val scope = rememberCoroutineScope()
            Box(Modifier.fillMaxSize()) {
                AsyncImage(imageUrl, null, Modifier.fillMaxSize())
                IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                }
                Button(
                    onClick = {
                        scope.launch {
                            if (!settings.isPremium()) onUpgrade()
                            else if (Image({}, context, imageUrl, {})) showSuccessDialog(context) else showFailureDialog(context)
                        }
                    },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
                ) { Text("Save") }
            }
        }

    /** An AI effect on picked photos (AiImageEffect route): effectId is the effect to apply. */
    @JvmStatic
    fun DetailScreen(effectId: String?, onNavigateUp: () -> Unit, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) { EffectScreen(effectId, koinViewModel<PhotoPickerViewModel>(), onNavigateUp) }

    /** The photo editor (Editor route); its view model lives with the activity, so EditorResult shows the same result. */
    @JvmStatic
    fun EditorScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val activity = LocalContext.current as ComponentActivity
            PhotoEditorScreen(koinViewModel<EditorViewModel>(viewModelStoreOwner = activity), { navController.navigateUp() }, { navController.navigate(EditorResultRoute.INSTANCE) })
        }

    /** The photo editor's result (EditorResult route): the tool run, the background chosen, the result against the photo, save and share. */
    @JvmStatic
    fun EditorResultScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val activity = LocalContext.current as ComponentActivity
            EditorResult(koinViewModel<EditorViewModel>(viewModelStoreOwner = activity), navController)
        }
}
