/*
 * Builds the splash destination's content, which shows UpdateScreen and gives it a callback that
 * routes onward once UpdateScreen reports a Boolean.
 */
package app.textimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.core.SettingsRepository
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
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
    // The routing branch takes whether the user is premium (Home) or not (the paywall).
    val settings = koinInject<SettingsRepository>()
    val scope = rememberCoroutineScope()
    UpdateScreen({ scope.launch { onResult(settings.isPremium()) } })
}
