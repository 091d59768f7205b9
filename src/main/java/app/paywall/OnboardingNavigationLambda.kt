/*
 * No-argument callback that leaves the current screen. From onboarding it navigates to the
 * post-onboarding route and pops up to the current onboarding route; from elsewhere it only pops
 * back. The id is shifted before it is passed on, so id 0 passes 1, which NavigateLambda turns
 * into ModuleConfigurator(2).
 */
package app.paywall

import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.textimage.HomeRoute as PostOnboardingRoute
import app.textimage.Purchase as OnboardingRoute

class OnboardingNavigationLambda(
    val source: String,
    val destinationChecker: NavHostController,
    val id: Int
) : () -> Unit {
    private fun navigateOnboarding(navigateId: Int) {
        if (source == "onboarding") {
            // The !! throws when the back stack is empty.
            val entry = destinationChecker.currentBackStackEntry!!
            val route = entry.toRoute<OnboardingRoute>()
            destinationChecker.navigate(PostOnboardingRoute.INSTANCE, NavigateLambda(route, navigateId))
        } else {
            destinationChecker.popBackStack()
        }
    }

    override fun invoke() {
        when (id) {
            0 -> {
                navigateOnboarding(1)
            }

            1 -> {
                navigateOnboarding(2)
            }

            else -> {
                navigateOnboarding(0)
            }
        }
    }
}
