/*
 * Holds fixed button labels as RowScope composable lambdas for a Button's content slot. ACTION
 * shows the profile_paywall_action string resource in the theme's button text style and label
 * colour. CANCEL and SUBMIT show literal text with default styling.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.chat.ui.theme.LocalAppColors as LocalColors
import app.chat.ui.theme.LocalAppTypography as LocalTypography
import com.raven.ai.chat.art.editor.R

class PaywallButtons {
    companion object {
        val ACTION: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.profile_paywall_action),
                style = LocalTypography.current.buttonText.copy(
                    color = LocalColors.current.buttonLabel
                )
            )
        }

        val CANCEL: @Composable RowScope.() -> Unit = {
            Text("Cancel")
        }

        val SUBMIT: @Composable RowScope.() -> Unit = {
            Text("Submit")
        }
    }
}
