/*
 * Two shared composable lambdas draw fixed button text in a RowScope, so each can serve directly
 * as a Button's content.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of the report dialog's buttons. */
object DialogSingletons {
    @JvmField
    val cancelContent: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val submitContent: @Composable RowScope.() -> Unit = { Text("Submit") }
}
