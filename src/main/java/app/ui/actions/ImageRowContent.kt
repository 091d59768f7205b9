package app.ui.actions

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ui.ListItemContent
import app.elbevan.edit.ElbeVanEditState
import app.imageedit.ImageEditViewModel
import app.ui.prompt.PromptComposablesKt
import compose.ActivityLauncher
import compose.launch

/**
 * Image edit's row of picked photos (kind 2): each photo with its remove button (ListItemContent kind 1),
 * then, while fewer than five are picked, a tile that opens the picker again.
 */
class ImageRowContent(
    private val uiState: State<ElbeVanEditState>,
    private val viewModel: ImageEditViewModel,
    private val imagePicker: ActivityLauncher,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val images = uiState.value.selectedImageUris
        scope.items(images.size) { index -> ListItemContent(1, images, viewModel)(index) }
        if (images.size < 5) {
            scope.item {
                Box(
                    Modifier.size(78.dp).clip(RoundedCornerShape(12.dp))
                        .border(1.dp, Color.Black.copy(alpha = 0.2f), RoundedCornerShape(12.dp))
                        .clickable { imagePicker.launch() },
                    contentAlignment = Alignment.Center
                ) { Icon(PromptComposablesKt.addIcon(), "Add image") }
            }
        }
    }
}
