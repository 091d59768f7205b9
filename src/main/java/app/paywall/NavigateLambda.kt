package app.paywall

import androidx.navigation.NavOptionsBuilder
import app.textimage.Purchase as OnboardingRoute

class NavigateLambda(val apiException: OnboardingRoute, val id: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Id maps to a shifted PopUpOptionsLambda id: 0 to 1, 1 to 2, others to 0.
        when (id) {
            0 -> {
                builder.popUpTo(apiException, PopUpOptionsLambda(1))
            }

            1 -> {
                builder.popUpTo(apiException, PopUpOptionsLambda(2))
            }

            else -> {
                builder.popUpTo(apiException, PopUpOptionsLambda(0))
            }
        }
    }
}
