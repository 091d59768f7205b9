package app.image

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.elbevan.edit.AddImages
import app.elbevan.edit.RemoveImage
import app.elbevan.edit.UpdateAspectRatio
import app.elbevan.edit.UpdatePrompt
import app.imageedit.ImageEditViewModel
import app.imageedit.generateImage
import app.settings.ComposerCalls
import app.textimage.ElbeVanEditResultRoute
import comparison.ComparisonLayout
import app.textimage.Purchase
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The prompt's longest length, as the edit screen's input field sets it. */
private const val MAX_PROMPT = 700

/**
 * Edit photos with a prompt (ElbeVanEdit route): add photos (tap one to remove it), the prompt, the
 * aspect ratio, then generate through ImageEditViewModel; the result opens ElbeVanEditResult.
 */
@Composable
fun ElbeVanEdit(viewModel: ImageEditViewModel, onNavigateUp: () -> Unit, onResult: () -> Unit) {
    val state by viewModel.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) viewModel.onEvent(AddImages(uris))
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        app.chat.dialogs.DialogComponents.showTopAppBar(title = "Image Edit", onBack = onNavigateUp, loading = state.isLoading)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.selectedImageUris) { uri ->
                AsyncImage(uri, "Picked photo", Modifier.size(78.dp).clickable { viewModel.onEvent(RemoveImage(uri)) })
            }
        }
        Button(onClick = { pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) { Text("Upload image") }
        OutlinedTextField(
            state.prompt,
            { viewModel.onEvent(UpdatePrompt(it.take(MAX_PROMPT))) },
            Modifier.fillMaxWidth(),
            placeholder = { Text("A human hand made of liquid light, neon reflections, ultra crisp...") },
            supportingText = { Text("${state.prompt.length}/$MAX_PROMPT") },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            state.aspectRatios.forEach { (key, label) ->
                FilterChip(key == state.selectedAspectRatioKey, { viewModel.onEvent(UpdateAspectRatio(key)) }, { Text(label) })
            }
        }
        state.errorMessage?.let { Text(it) }
        Button(
            onClick = { scope.launch { generateImage(viewModel); if (viewModel.stateFlow.value.resultImageUri != null) onResult() } },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Generate") }
    }
}

/** The edit's result (ElbeVanEditResult route): the result against the first photo, save and share. */
@Composable
fun ElbeVanEditResult(viewModel: ImageEditViewModel, onNavigateUp: () -> Unit, onUpgrade: (() -> Unit)?) {
    val state by viewModel.stateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        ResultTopBar("Image Edit", state.resultImageUri, onNavigateUp, onUpgrade)
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            val result = state.resultImageUri
            if (result != null) ComparisonLayout.ComparisonContent(state.selectedImageUris.firstOrNull(), result) else CircularProgressIndicator()
        }
    }
}

/** The edit screens as the graph opens them; their view model lives with the activity, so the result screen shows the same edit. */
object ElbeVanEditScreens {
    @JvmStatic
    fun EditScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val activity = LocalContext.current as ComponentActivity
            ElbeVanEdit(koinViewModel<ImageEditViewModel>(viewModelStoreOwner = activity), { navController.navigateUp() }, { navController.navigate(ElbeVanEditResultRoute.INSTANCE) })
        }

    @JvmStatic
    fun ResultScreen(navController: NavHostController, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val activity = LocalContext.current as ComponentActivity
            ElbeVanEditResult(koinViewModel<ImageEditViewModel>(viewModelStoreOwner = activity), { navController.navigateUp() }, { navController.navigate(Purchase("elbevan_edit")) })
        }
}
