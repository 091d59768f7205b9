/*
 * Small pieces of the style picker UI: a header row wired to an action over the shared showSection
 * state, the label of a style button with an optional leading icon, and a modifier that makes
 * content clickable while showing no press feedback.
 */
package lazylist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.StateAction
import com.raven.ai.chat.art.editor.R

@Composable
fun MoreStylesItem(showSection: MutableState<Boolean>, reverse: Boolean) {
    val title = stringResource(R.string.more_styles)
    // remember has no keys here, so the action is created once when this composable enters
    // composition and keeps the showSection instance it was first given, even if a different one
    // is passed on a later recomposition.
    val onToggle = remember {
        StateAction(showSection, 24)
    }
    SectionTitleRow(title, onToggle, !reverse)
}

@Composable
fun StyleButtonContent(text: String, hideIcon: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon and spacer are dropped together, so with hideIcon true the text starts flush at the
        // row's start instead of after an 8dp gap.
        if (!hideIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ai_image_style_recently_used),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )
        }

        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.exo2_semi_bold))
        )
    }
}

// Clickable without a visual indication.
fun Modifier.clickableWithoutIndication(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    // composed lets each use site remember its own interaction source across recompositions;
    // remember needs a composition, which a plain Modifier extension lacks.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
