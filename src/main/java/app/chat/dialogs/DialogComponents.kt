package app.chat.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.surface
import app.chat.ui.theme.textPrimary
import app.chat.ui.theme.textSecondary

/** Shared dialog and sheet parts of the chat screens. */
object DialogComponents {
    /**
     * A screen's top bar: back (or [navigationIcon]), the title, a progress mark while [isLoading],
     * and, when [showImportButton], the import and export actions that were given.
     */
    @Composable
    @JvmStatic
    fun showTopAppBar(
        title: String,
        showBackButton: Boolean = true,
        showImportButton: Boolean = true,
        isLoading: Boolean = false,
        navigationIcon: (@Composable () -> Unit)? = null,
        onBackClick: () -> Unit = {},
        onExportClick: (() -> Unit)? = null,
        onImportClick: (() -> Unit)? = null,
    ) {
        val colors = LocalAppColors.current
        Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (navigationIcon != null) {
                navigationIcon()
            } else if (showBackButton) {
                IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = colors.textPrimary) }
            }
            Text(title, Modifier.weight(1f).padding(horizontal = 8.dp), color = colors.textPrimary, style = LocalAppTypography.current.titleLarge)
            if (isLoading) CircularProgressIndicator(Modifier.size(24.dp))
            if (showImportButton) {
                onImportClick?.let { IconButton(onClick = it) { Icon(Icons.Filled.FileUpload, "Import", tint = colors.textPrimary) } }
                onExportClick?.let { IconButton(onClick = it) { Icon(Icons.Filled.Download, "Download", tint = colors.textPrimary) } }
            }
        }
    }

    /** A card with [title], [caption] and the prompt [text]. */
    @Composable
    @JvmStatic
    fun promptCard(title: String, caption: String, text: String, modifier: Modifier = Modifier, @Suppress("UNUSED_PARAMETER") editable: Boolean = false) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        Column(modifier.background(colors.surface, RoundedCornerShape(12.dp)).padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = colors.textPrimary, style = typography.titleMedium)
            Text(caption, color = colors.textSecondary, style = typography.bodySmall)
            Text(text, color = colors.textPrimary, style = typography.bodyMedium)
        }
    }

    /** A failed generation: dismiss or retry. */
    @Composable
    @JvmStatic
    fun errorView(onDismiss: () -> Unit, onRetry: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onRetry) { Text("Retry") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
            title = { Text("Generation failed") },
            text = { Text("The image could not be generated. Try again.") },
        )
    }

    /** Asks a free user to upgrade to premium. */
    @Composable
    @JvmStatic
    fun upgradeDialog(onDismiss: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onUpgrade) { Text("Upgrade") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("Not now") } },
            title = { Text("Premium feature") },
            text = { Text("Upgrade to premium to use this.") },
        )
    }

    /** A free user's generation: go on, or upgrade to premium. */
    @Composable
    @JvmStatic
    fun promptDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text("Continue") } },
            dismissButton = { TextButton(onClick = onUpgrade) { Text("Upgrade") } },
            title = { Text("Free generation") },
            text = { Text("Upgrade to premium for generations without ads.") },
        )
    }

    /** The content slot of a bottom sheet that shows nothing of its own. */
    @JvmStatic
    val bottomSheetContent: @Composable () -> Unit = {}
}
