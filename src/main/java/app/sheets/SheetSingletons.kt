/*
 * Holds the save image sheet's button contents as single lambda instances in static fields, so
 * every use passes the same object.
 */
package app.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The contents of the save image sheet's buttons. */
object SheetSingletons {
    @JvmField
    val closeIconContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Close", tint = Color.White) }

    /**
     * The RowScope receiver fits a Button's content slot; the text is white regardless of theme.
     */
    @JvmField
    val watchAdContent: @Composable RowScope.() -> Unit = { Text("Watch Ad", color = Color.White) }

    @JvmField
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text("Go Premium", color = Color.White) }
}
