/*
 * Holds ready-made button bodies, each a composable lambda with RowScope as receiver, so it can be
 * passed straight as the content slot of a Material3 Button or any other composable that takes a
 * row-scoped content block. Labels come either from string resources or from literal text. Styling
 * comes either from the app's typography and color composition locals, read when the lambda
 * composes, or from fixed white bold 16sp settings. Several values render the same output but are
 * separate objects, so editing one leaves its twins unchanged.
 */
package app.chat.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.buttonStyle
import app.chat.ui.theme.labelStyle
import app.chat.ui.theme.textColor
import com.raven.ai.chat.art.editor.R

/**
 * Literal label rather than a string resource, so it is not localized; both its color and its
 * style come from the current theme locals.
 */
internal val useAnotherImageButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Use another image", color = LocalAppColors.current.textColor, style = LocalAppTypography.current.labelStyle)
}

internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}

internal val downloadButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.download))
}

/**
 * Renders exactly like cancelStyledDialogButtonText further down; the two are kept as separate
 * values.
 */
internal val cancelStyledButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), style = LocalAppTypography.current.buttonStyle)
}

internal val startNewChatButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Start new chat", style = LocalAppTypography.current.buttonStyle)
}

/**
 * White bold 16sp text with no theme lookup; downloadResultImageButtonText and
 * downloadResultVideoButtonText produce the same output.
 */
internal val downloadResultButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.download_result),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.font_bold))
    )
}

// Ad icon followed by the label, laid out as a single centered row
internal val watchAdToSaveButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Null contentDescription leaves the icon decorative, so accessibility services announce
        // only the label text.
        Icon(
            painter = painterResource(R.drawable.ic_watch_ad),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        // The 8dp gap keeps the 20dp icon from touching the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Watch Ad to Save",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.font_bold))
        )
    }
}

internal val downloadResultImageButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.download_result),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.font_bold))
    )
}

/**
 * Hardcoded "Cancel" rather than R.string.cancel, so unlike the other cancel labels it does not
 * follow the device locale.
 */
internal val plainCancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel", style = LocalAppTypography.current.buttonStyle)
}

internal val downloadStyledButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.download), style = LocalAppTypography.current.buttonStyle)
}

internal val downloadResultVideoButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.download_result),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.font_bold))
    )
}

internal val cancelStyledDialogButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), style = LocalAppTypography.current.buttonStyle)
}

internal val saveChangesButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.save_changes), style = LocalAppTypography.current.buttonStyle)
}
