/*
 * Shows the device's photos in a three-column grid, driven by an EditorViewModel obtained from
 * Koin whose state flow supplies the list, loading flag and selection. On first composition it
 * asks for the image-read permission. The answer, granted or not, triggers loadImages, so the grid
 * fills only after that answer. Tapping a cell toggles the selection through selectImage, and the
 * selected photo shows as a larger preview above the grid.
 */
package app.gallery

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.dialogs.DialogComponents
import app.settings.ComposerCalls
import coil.compose.AsyncImage
import com.raven.ai.chat.art.editor.R
import editor.EditorViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The device gallery (Gallery route): the device's photos, newest first (editor.EditorViewModel),
 * after the read permission of the running SDK is granted; tapping one selects it (one at a time)
 * and shows it large.
 */
object GalleryScreen {
    /**
     * The body is wrapped in ComposerCalls.run with the given composer; a null modifier falls back
     * to a plain Modifier, and unused and changed are not read here.
     */
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, unused: Any?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val context = LocalContext.current
            val viewModel = koinViewModel<EditorViewModel>()
            val state by viewModel.stateFlow.collectAsState()
            // The callback ignores the granted flag, so loadImages runs after every answer, a
            // denial included.
            val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.loadImages(context) }
            // Keyed on Unit, so the request is made once per entry into composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                // From API 33 the media-specific permission is requested; older versions ask for
                // external-storage read.
                permission.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            Column((modifier ?: Modifier).fillMaxSize()) {
                DialogComponents.showTopAppBar(title = stringResource(R.string.gallery_title), onBack = { navController.navigateUp() })
                state.selectedUri?.let { AsyncImage(it, null, Modifier.fillMaxWidth().height(240.dp)) }
                // The empty message waits for loading to end, so it does not flash while the list
                // is still being fetched.
                if (!state.isLoading && state.images.isEmpty()) Text(stringResource(R.string.gallery_empty), Modifier.padding(24.dp))
                LazyVerticalGrid(GridCells.Fixed(3)) {
                    items(state.images) { uri ->
                        val selected = uri == state.selectedUri
                        // A cell is marked when its URI equals selectedUri. Tapping a marked cell
                        // passes null and clears the selection; tapping another replaces it.
                        AsyncImage(
                            uri, null,
                            Modifier.aspectRatio(1f).padding(2.dp)
                                .then(if (selected) Modifier.border(2.dp, Color.White) else Modifier)
                                .clickable { viewModel.selectImage(if (selected) null else uri) },
                        )
                    }
                }
            }
        }
}
