package app.chat.dialogs

import androidx.compose.runtime.Composable

/** Shared dialog and sheet parts of the chat screens. */
object DialogComponents {
    /** The content slot of a bottom sheet that shows nothing of its own. */
    @JvmStatic
    val bottomSheetContent: @Composable () -> Unit = {}
}
