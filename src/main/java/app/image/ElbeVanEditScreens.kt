/*
 * Builds the prompt-based photo edit flow. ElbeVanEdit assembles the list, the error text and the
 * Generate button from the edit view model's state. ElbeVanEditResult draws the generated image
 * against the first selected photo. Both are entered through ElbeVanEditScreens, which fetches the
 * ImageEditViewModel scoped to the hosting ComponentActivity, so the state written by Generate is
 * the state the result screen reads after navigation.
 */
package app.image

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.ScreenCallbackLambda
import app.chat.ScreenLambda
import app.chat.dialogs.DialogComponents
import app.elbevan.edit.SaveImage
import app.imageedit.ImageEditViewModel
import app.imageedit.generateImage
import app.settings.ComposerCalls
import app.textimage.ElbeVanEditResultRoute
import comparison.ComparisonLayout
import app.textimage.Purchase
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Edit photos with a prompt (ElbeVanEdit route), the host of image edit's parts: the screen itself
 * (ImageEditScreen, as ScreenLambda kind 3's list item: the photos with their remove buttons, the
 * prompt, the aspect ratio, the loading dialog), the picker's answer (ScreenCallbackLambda 10: five
 * photos at most) and Generate (generateImage), whose result opens ElbeVanEditResult.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ElbeVanEdit(viewModel: ImageEditViewModel, navController: NavHostController) {
    val state = viewModel.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // A local flag set around each Generate run. Together with isLoading it disables the button,
    // so a second tap cannot start a parallel run.
    val generating = remember { mutableStateOf(false) }
    // Only handed on to the list content; this composable never reads it.
    val screenState = remember { mutableStateOf(false) }
    // The picker's answer goes to ScreenCallbackLambda kind 10 together with the collected state.
    // The launcher itself is passed into the list, so its items can open the picker.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), ScreenCallbackLambda(10, viewModel, state) as (List<Uri>) -> Unit)
    Column(Modifier.fillMaxSize()) {
        DialogComponents.showTopAppBar(onBack = { navController.navigateUp() })
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp), content = ScreenLambda(navController, pick, screenState, viewModel, generating, 3) as LazyListScope.() -> Unit)
        state.value.errorMessage?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        Button(
            onClick = {
                generating.value = true
                scope.launch {
                    // Suspends until the edit finishes; the flag below is reset whether or not a
                    // result came.
                    generateImage(viewModel)
                    generating.value = false
                    // Reads the view model's current value rather than the collected snapshot, so
                    // the check sees what this run wrote; with no result the screen stays put.
                    if (viewModel.stateFlow.value.resultImageUri != null) navController.navigate(ElbeVanEditResultRoute.INSTANCE)
                }
            },
            enabled = !state.value.isLoading && !generating.value,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text("Generate") }
    }
}

/** The edit's result (ElbeVanEditResult route): the result against the first photo, share, and the save (the SaveImage event). */
@Composable
fun ElbeVanEditResult(viewModel: ImageEditViewModel, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // Saving is sent to the view model as a SaveImage event carrying the context.
        ResultTopBar("Image Edit", state.resultImageUri, onNavigateUp, onUpgrade) { viewModel.onEvent(SaveImage(context)) }
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            val result = state.resultImageUri
            // firstOrNull gives a null before-image when no photo is selected; a spinner shows
            // until a result exists.
            if (result != null) ComparisonLayout.ComparisonContent(state.selectedImageUris.firstOrNull(), result) else CircularProgressIndicator()
        }
    }
}

/** The edit screens as the graph opens them; their view model lives with the activity, so the result screen shows the same edit. */
object ElbeVanEditScreens {
    @JvmStatic
    fun EditScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            // The cast requires the local context to be a ComponentActivity. Owning the view model
            // through the activity makes the edit and result screens share one instance.
            val activity = LocalContext.current as ComponentActivity
            ElbeVanEdit(koinViewModel<ImageEditViewModel>(viewModelStoreOwner = activity), navController)
        }

    @JvmStatic
    fun ResultScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val activity = LocalContext.current as ComponentActivity
            // Upgrade opens the purchase route tagged elbevan_edit.
            ElbeVanEditResult(koinViewModel<ImageEditViewModel>(viewModelStoreOwner = activity), { navController.navigateUp() }, { navController.navigate(Purchase("elbevan_edit")) })
        }
}
