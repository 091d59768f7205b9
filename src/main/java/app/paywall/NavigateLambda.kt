package app.paywall

import i3.I_2
import routes.OnboardingRoute

class NavigateLambda(val apiException: OnboardingRoute, val id: Int) : (I_2) -> Unit {
    override fun invoke(builder: I_2) {
        // Id maps to a shifted PopUpOptionsLambda id: 0 to 1, 1 to 2, others to 0.
        when (id) {
            0 -> {
                builder.a(apiException, PopUpOptionsLambda(1))
            }

            1 -> {
                builder.a(apiException, PopUpOptionsLambda(2))
            }

            else -> {
                builder.a(apiException, PopUpOptionsLambda(0))
            }
        }
    }
}
