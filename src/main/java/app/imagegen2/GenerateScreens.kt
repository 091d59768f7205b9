package app.imagegen2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import app.chat.dialogs.DialogComponents.showTopAppBar
import app.theme.AppColors
import app.theme.AppTheme
import com.raven.ai.chat.art.editor.R

/**
 * List order is display order. "None" must keep this exact name, because GenerateContent compares
 * against that string.
 */
val styles = listOf(
    Style("None", -1, false),
    Style("Digital Art", R.drawable.digital_art, false),
    Style("Flash", R.drawable.flash, false),
    Style("Anime", R.drawable.anime, true),
    Style("Ultra Realism", R.drawable.ultra_realism, true),
    Style("Realistic", R.drawable.realistic, true),
    Style("Cinematic", R.drawable.cinematic, true),
    Style("Fantasy", R.drawable.fantasy, true)
)

/**
 * The gradient is drawn by the outer Box and the button's container is transparent, so the
 * gradient shows through. Zero content padding keeps the text centred in the 50dp height.
 */
@Composable
fun StyleChip(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.gradient, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues()
        ) {
            Text(text = text)
        }
        // This is drawn after the button, so when disabled the half-black layer covers and dims
        // both the gradient and the label.
        if (!enabled) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}


@Composable
fun GenerateContent(
    viewModel: ExportViewModel,
    onGenerateImage: (String, String, Boolean) -> Unit,
    onBack: (() -> Unit)?,
    onExport: (() -> Unit)?
) {
    // These values survive recomposition via remember but reset when this composable leaves the
    // composition.
    var selectedStyle by remember { mutableStateOf("None") }
    var prompt by remember { mutableStateOf("") }
    var isPublic by remember { mutableStateOf(false) }
    val state by viewModel.state.collectAsState()
    var negativePrompt by remember { mutableStateOf<String>("") }
    val scope = rememberCoroutineScope()

    // This runs during composition. Whenever prompt is empty and prompts exist, it takes the first
    // key in the map's iteration order.
    if (prompt.isEmpty() && state.aspectRatios.isNotEmpty()) {
        prompt = state.aspectRatios.keys.first()
    }

    // A load error replaces the whole screen. Retry is left to the view model.
    if (state.hasError) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    "Failed to load data",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    state.errorMessage,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = Color(0xFF988BC5),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = { viewModel.retry() },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8C67FF))
                ) {
                    Text("Retry")
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color((AppTheme.lightProvider.current as AppColors).background.toULong()))
        ) {
            // The actions are disabled while busy. Back and export do nothing when their
            // callbacks are null.
            showTopAppBar(
                title = stringResource(2131886115),
                actionsEnabled = state.isPremium.not(),
                onBack = { onBack?.invoke() },
                onDownload = { onExport?.invoke() }
            )
            // weight(1f) gives the list only the leftover height, so the chip column below stays
            // visible at the bottom.
            LazyColumn(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f)
            ) {
                item {
                    OutlinedTextField(
                        value = negativePrompt,
                        onValueChange = { negativePrompt = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Keys are listed in the map's iteration order. Tapping one replaces the current
                // prompt.
                items(state.aspectRatios.keys.toList()) { key ->
                    Text(text = key, modifier = Modifier.clickable { prompt = key })
                }
                // Only the style name is stored; matching elsewhere is by name.
                items(styles) { style ->
                    Text(text = style.name, modifier = Modifier.clickable { selectedStyle = style.name })
                }
                item {
                    Switch(checked = isPublic, onCheckedChange = { isPublic = it })
                }
            }

            Column(modifier = Modifier.padding(16.dp)) {
                StyleChip(
                    text = stringResource(2131886298),
                    enabled = !negativePrompt.isBlank(),
                    onClick = {
                        scope.launch {
                            // The selected style wraps the text in its prepend/append, as GenerateAction
                            // does; the third argument is true for any selected style other than "None".
                            val styled = state.styles[selectedStyle]?.let { "${it.prepend} $negativePrompt ${it.append}" } ?: negativePrompt
                            onGenerateImage(if (selectedStyle != "None") styled else negativePrompt, prompt, selectedStyle != "None")
                        }
                    }
                )
            }
        }
    }

}
