package app.chat.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import config.AdConfig

/** Shared dialog and sheet parts of the chat screens. */
object DialogComponents {
    /** The content slot of a bottom sheet that shows nothing of its own. */
    @JvmStatic
    val bottomSheetContent: @Composable () -> Unit = {}

    /** The user's font scale, provided at the root. */
    @JvmStatic
    val LocalFontScale: ProvidableCompositionLocal<Float> = staticCompositionLocalOf { 1f }

    /** How saving media is gated (premium, ad), provided at the root. */
    @JvmStatic
    val LocalAdConfig: ProvidableCompositionLocal<AdConfig> = staticCompositionLocalOf { AdConfig() }

    /** A screen's top bar: back, title, and share / download while actions are enabled, or a spinner while loading. */
    @JvmStatic
    @Composable
    fun showTopAppBar(
        title: String = "",
        showBack: Boolean = true,
        actionsEnabled: Boolean = true,
        loading: Boolean = false,
        actions: (@Composable () -> Unit)? = null,
        onBack: () -> Unit = {},
        onShare: (() -> Unit)? = null,
        onDownload: (() -> Unit)? = null,
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showBack) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            }
            Text(title, Modifier.weight(1f).padding(horizontal = 8.dp))
            actions?.invoke()
            if (loading) {
                CircularProgressIndicator(Modifier.padding(8.dp))
            } else {
                onShare?.let { IconButton(onClick = it, enabled = actionsEnabled) { Icon(Icons.Filled.Share, contentDescription = "Share") } }
                onDownload?.let { IconButton(onClick = it, enabled = actionsEnabled) { Icon(Icons.Filled.Download, contentDescription = "Download") } }
            }
        }
    }

    /** The loading dialog as image edit calls it: a spinner over the screen; a tap outside (onLoad) or Cancel (onDone) closes it. */
    @JvmStatic
    @Composable
    fun showTopAppBar(onLoad: () -> Unit, onDone: () -> Unit) {
        AlertDialog(
            onDismissRequest = onLoad,
            confirmButton = { TextButton(onClick = onDone) { Text("Cancel") } },
            text = { CircularProgressIndicator() },
        )
    }

    /** The error state: the failure and a retry button. */
    @JvmStatic
    @Composable
    fun errorView(onDismiss: () -> Unit, onRetry: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Something went wrong. Check your connection and try again.")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onDismiss) { Text("Dismiss") }
                Button(onClick = onRetry) { Text("Retry") }
            }
        }
    }

    /** Offers premium to a free user. */
    @JvmStatic
    @Composable
    fun upgradeDialog(onDismiss: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { Button(onClick = onUpgrade) { Text("Upgrade") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
            title = { Text("Premium feature") },
            text = { Text("Upgrade to Premium to use this.") },
        )
    }

    /** Asks to go on with the prompt, or to upgrade. */
    @JvmStatic
    @Composable
    fun promptDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { Button(onClick = onConfirm) { Text("Continue") } },
            dismissButton = { TextButton(onClick = onUpgrade) { Text("Upgrade") } },
            title = { Text("Generate") },
            text = { Text("Go on with this prompt?") },
        )
    }

    /** A card with a title, a label and the prompt's text. */
    @JvmStatic
    @Composable
    fun promptCard(title: String, label: String, text: String, modifier: Modifier = Modifier, editable: Boolean = false) {
        Card(modifier) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title)
                Text(label)
                Text(text)
            }
        }
    }
}
