package app.paywall

import android.os.Bundle
import i3.E_2
import routes.OnboardingRoute
import routes.PostOnboardingRoute

class OnboardingNavigationLambda(
    val source: String,
    val destinationChecker: E_2,
    val id: Int
) : () -> Unit {
    private fun navigateOnboarding(navigateId: Int) {
        // From onboarding the current route is rebuilt from the back-stack entry's arguments;
        // elsewhere it just goes back.
        if (source == "onboarding") {
            // Assumes a current back-stack entry exists; if none, this throws.
            val entry = destinationChecker.h()!!
            val arguments = entry.a() ?: Bundle()
            val argumentTypes = entry.b.f.toMap().mapValues { it.value.a }
            val route = k3.a_2.c(OnboardingRoute.serializer(), arguments, argumentTypes) as OnboardingRoute
            destinationChecker.p(PostOnboardingRoute, NavigateLambda(route, navigateId))
        } else {
            destinationChecker.s()
        }
    }

    override fun invoke() {
        // The id picks which NavigateLambda branch runs, rotated so id 0 passes 1, 1 passes 2 and
        // others pass 0.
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
