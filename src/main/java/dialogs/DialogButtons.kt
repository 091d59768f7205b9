/*
 * Lays out a dialog's title over a right-aligned row of two buttons, a text button and a filled
 * one, each wired to its own callback.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ui.ButtonKeys

/** The buttons of the chat's dialogs. */
object DialogButtons {
    /** A dialog's title over Cancel ([onSecondary]) and Submit ([onPrimary]). */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun confirmButtons(title: String, onPrimary: () -> Unit, onSecondary: () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // This button's label is whatever ButtonKeys.PLAY_KEY draws, taken as row content.
                TextButton(onClick = onSecondary, content = ButtonKeys.PLAY_KEY as @Composable RowScope.() -> Unit)
                // The filled button comes last, so with Arrangement.End it sits at the row's right
                // edge.
                Button(onClick = onPrimary, content = ButtonKeys.PAUSE_KEY as @Composable RowScope.() -> Unit)
            }
        }
    }
}
