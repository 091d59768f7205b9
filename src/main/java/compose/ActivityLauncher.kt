package compose

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** The photo picker of a screen that takes several photos (image edit's "Upload image"). */
typealias ActivityLauncher = ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>

/** Opens the picker on photos only. */
fun ActivityLauncher.launch() = launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
