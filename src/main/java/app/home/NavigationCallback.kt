package app.home

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.di.LambdaDispatcher
import app.textimage.HomeRoute as MainRoute
import app.textimage.Purchase as OnboardingRoute
import app.textimage.AiImageEffect as StringRoute

/**
 * Navigation callback chosen by kind: kind 0 takes an effect id (the tools screen's effects row
 * hands it over through ForwardingCallback) and opens that effect, and any other kind takes a
 * Boolean that picks between the main and onboarding routes.
 */
class NavigationCallback(
    val navController: NavHostController,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val route = value as String
                navController.navigate(StringRoute(route))
            }
            else -> {
                val isEnabled = value as Boolean
                if (isEnabled) {
                    // Each branch passes its own navigation-options builder, so the two targets
                    // can have different back stack handling.
                    this.navController.navigate(MainRoute.INSTANCE, LambdaDispatcher(26) as NavOptionsBuilder.() -> Unit)
                } else {
                    this.navController.navigate(OnboardingRoute("onboarding"), LambdaDispatcher(27) as NavOptionsBuilder.() -> Unit)
                }
            }
        }
        return Unit
    }
}
