/*
 * Provides the Generate button's label as one shared composable lambda.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raven.ai.chat.art.editor.R

/** The labels of the prompt sheet's buttons. */
object SheetButtonContent {
    /**
     * stringResource is read at composition, so the label follows the current locale.
     */
    val GENERATE: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.generate))
    }
}
