package imagepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The picked-image card's fixed button contents (SubscriptionLambda kind 2): the close icon and the secondary button's label. */
object ImagePickerContent {
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Close") }

    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text("Choose another image") }
}
