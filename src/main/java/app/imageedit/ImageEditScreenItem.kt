package app.imageedit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/** The image-edit screen as one lazy-list item (ScreenLambda kind 3). */
class ImageEditScreen(
    val navController: NavHostController,
    val imageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    val screenState: MutableState<Boolean>,
    val viewModel: ImageEditViewModel,
    val dialogState: MutableState<Boolean>,
)
