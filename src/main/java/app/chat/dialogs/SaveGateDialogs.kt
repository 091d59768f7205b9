package app.chat.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The premium gates' dialogs of the chat (BasicTextLayout's media card and prompt screen). */
object SaveGateDialogs {
    /** Saving is for premium users: watch an ad to save this once, or upgrade. */
    @Composable
    fun watchAdOrUpgrade(onDismiss: () -> Unit, onWatchAd: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("Premium feature") },
            text = { Text("Watch an ad to save this file, or upgrade to save without ads.") },
            confirmButton = { TextButton(onWatchAd, content = watchAdToSaveButtonContent) },
            dismissButton = { TextButton(onUpgrade) { Text("Upgrade") } },
        )
    }

    /** A premium feature: upgrade or cancel. */
    @Composable
    fun upgrade(onDismiss: () -> Unit, onUpgrade: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("Premium feature") },
            text = { Text("Upgrade to premium to use this feature.") },
            confirmButton = { TextButton(onUpgrade) { Text("Upgrade") } },
            dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
        )
    }
}
