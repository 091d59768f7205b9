/*
 * Plays one of two roles, chosen by kind: it either registers every destination on a
 * NavGraphBuilder or routes away from the splash screen when given a Boolean.
 * ComposableRouteContent creates the routing form with kind 1 and passes it to UpdateScreen. The
 * kind 0 form must be invoked with the builder before any destination can be reached. Every screen
 * except splash gets its content from NavGraphRouteBuilder, built with the controller and a
 * distinct integer.
 */
package app.textimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.home.NavGraphRouteBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.di.LambdaDispatcher as ChatRouteCompanionRef
import app.textimage.HomeRoute as Home
import app.textimage.LanguageRoute as Language
import app.textimage.OnboardingRoute as Onboarding
import app.textimage.SettingsRoute as Settings
import app.textimage.SplashRoute as Splash
import app.textimage.TextImageRoute as TextToImage

// NavGraphRouteBuilder is the composable body of a destination, run as such
private typealias RouteContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

// kind 0 builds the navigation graph, any other kind navigates from the start screen
internal class NavGraphBuilderAction(
    private val kind: Int,
    private val onboardingDone: Boolean,
    private val navController: NavHostController
) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 is given anything other than a
                // NavGraphBuilder.
                val builder = obj as NavGraphBuilder
                // Splash content reuses this class, with kind 1, through ComposableRouteContent.
                builder.composable<Splash>(content = ComposableRouteContent(onboardingDone, navController))
                builder.composable<Onboarding>(content = NavGraphRouteBuilder(navController, 6) as RouteContent)
                builder.composable<Home>(content = NavGraphRouteBuilder(navController, 7) as RouteContent)
                builder.composable<TextToImage>(content = NavGraphRouteBuilder(navController, 8) as RouteContent)
                builder.composable<TextImageResult>(content = NavGraphRouteBuilder(navController, 9) as RouteContent)
                builder.composable<AiEffects>(content = NavGraphRouteBuilder(navController, 10) as RouteContent)
                builder.composable<Gallery>(content = NavGraphRouteBuilder(navController, 11) as RouteContent)
                builder.composable<AiImageEffect>(content = NavGraphRouteBuilder(navController, 12) as RouteContent)
                builder.composable<Settings>(content = NavGraphRouteBuilder(navController, 13) as RouteContent)
                builder.composable<History>(content = NavGraphRouteBuilder(navController, 1) as RouteContent)
                // The image preview uses a string route and needs imageUrl as a string path
                // argument.
                builder.composable(
                    route = "imagePreview/{imageUrl}",
                    arguments = listOf(navArgument("imageUrl") { type = NavType.StringType }),
                    content = NavGraphRouteBuilder(navController, 2) as RouteContent
                )
                builder.composable<Chat>(content = NavGraphRouteBuilder(navController, 3) as RouteContent)
                builder.composable<Purchase>(content = NavGraphRouteBuilder(navController, 4) as RouteContent)
                builder.composable<Language>(content = NavGraphRouteBuilder(navController, 5) as RouteContent)
                builder.composable<ToolsRoute>(content = NavGraphRouteBuilder(navController, 0) as RouteContent)
            }

            else -> {
                // Any argument that is not a Boolean throws here.
                val bool = obj as Boolean
                // For example, when onboarding is done, true leads to Home and false leads to
                // Purchase; when it is not done, the result is ignored and the route goes to
                // Onboarding.
                if (onboardingDone) {
                    if (bool) {
                        navController.navigate(Home.INSTANCE, ChatRouteCompanionRef(20) as NavOptionsBuilder.() -> Unit)
                    } else {
                        navController.navigate(Purchase("onboarding"), ChatRouteCompanionRef(21) as NavOptionsBuilder.() -> Unit)
                    }
                } else {
                    navController.navigate(Onboarding.INSTANCE, ChatRouteCompanionRef(22) as NavOptionsBuilder.() -> Unit)
                }
            }
        }
    }
}
