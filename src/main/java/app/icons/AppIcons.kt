package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons. */
object AppIcons {
    /** The close (remove) glyph. */
    fun close(): ImageVector = Icons.Filled.Close
}
