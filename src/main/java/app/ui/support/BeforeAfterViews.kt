package app.ui.support

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Small pieces shared by the before/after and report views. */
object BeforeAfterViews {
    /** The modifier made clickable, running onClick on a tap. */
    @JvmStatic
    fun onTap(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
