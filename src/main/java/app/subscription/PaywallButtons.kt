package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme

class PaywallButtons {
    companion object {
        /**
         * Label for the paywall action button, styled with the theme's button text and label
         * colour.
         */
        val ACTION: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.profile_paywall_action),
                style = AppTheme.LocalTypography.current.buttonText.copy(
                    color = AppTheme.LocalColors.current.buttonLabel
                )
            )
        }

        /**
         * Unlike ACTION, the labels here are fixed strings and not localised.
         */
        val CANCEL: @Composable RowScope.() -> Unit = {
            Text("Cancel")
        }

        val SUBMIT: @Composable RowScope.() -> Unit = {
            Text("Submit")
        }
    }
}
