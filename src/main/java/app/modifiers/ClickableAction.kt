package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Runs [onClick] on a tap. */
fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
