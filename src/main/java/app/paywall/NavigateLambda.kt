/*
 * Navigation-options callback that pops the back stack up to the stored route, using the popUpTo
 * configuration that the id picks.
 */
package app.paywall

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.textimage.Purchase as OnboardingRoute

class NavigateLambda(val apiException: OnboardingRoute, val id: Int) : (NavOptionsBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: NavOptionsBuilder) {
        // Id maps to a shifted ModuleConfigurator type: 0 to 1, 1 to 2, others to 0.
        when (id) {
            0 -> {
                // The cast is unchecked because of erasure, so at runtime only the function
                // interface is checked, not the receiver type.
                builder.popUpTo(apiException, ModuleConfigurator(1) as PopUpToBuilder.() -> Unit)
            }

            1 -> {
                builder.popUpTo(apiException, ModuleConfigurator(2) as PopUpToBuilder.() -> Unit)
            }

            else -> {
                builder.popUpTo(apiException, ModuleConfigurator(0) as PopUpToBuilder.() -> Unit)
            }
        }
    }
}
