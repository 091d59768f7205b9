/*
 * Two composable Box-scope labels draw a string resource as white text on a translucent black
 * pill. One sits at the start edge of the enclosing Box and the other at the end edge.
 */
package app.export

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object BeforeAfterLabelLambda {

    /**
     * Modifier order sets the layout. The first 16dp padding comes before the clip, so it acts as
     * a margin outside the pill. The 12/8dp padding comes after the background, so it insets the
     * text inside the pill. The rectangle background takes its rounded shape from the preceding
     * clip.
     */
    val startLabel: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(2131886134),
            Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
                .align(Alignment.CenterStart)
                .padding(12.dp, 8.dp, 12.dp, 8.dp),
            color = Color.White
        )
    }

    /**
     * The styling matches startLabel exactly; only the resource and the CenterEnd alignment
     * differ. A style change to one label should be repeated in the other.
     */
    val endLabel: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(2131886111),
            Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
                .align(Alignment.CenterEnd)
                .padding(12.dp, 8.dp, 12.dp, 8.dp),
            color = Color.White
        )
    }
}
