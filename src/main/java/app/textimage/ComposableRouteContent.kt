/*
 * Builds the splash destination's content, which shows UpdateScreen and gives it a callback that
 * routes onward once UpdateScreen reports a Boolean.
 */
package app.textimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import update.ui.UpdateScreen

// Start destination content: decides where to go once the check is done
internal fun ComposableRouteContent(
    onboardingDone: Boolean,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val onResult = remember(onboardingDone, navController) {
        // Kind 1 selects the routing branch, and remember keeps one instance until onboardingDone
        // or navController changes.
        NavGraphBuilderAction(1, onboardingDone, navController)
    }
    UpdateScreen(onResult, null)
}
