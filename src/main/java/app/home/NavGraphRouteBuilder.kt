package app.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.bridge.ZBridgeScreen
import app.chat2.ScreenNavAction as ChatNavAction
import app.feedback.FeedbackRouteHost
import app.feedback.FeedbackThumb
import app.feedback.ui.ThumbStyle
import app.ui.prompt.PromptComposablesKt.ImageGenerationScreen
import app.image.ImageScreens
import app.imagegen.showToolsScreen
import app.settings.ComposerCalls
import app.library.LibraryScreen
import app.profile.ProfileScreen
import app.textimage.Purchase as OnboardingRoute
import app.textimage.AiImageEffect as StringRoute
import app.textimage.TextImageResult as ThumbStyleRoute
import app.screens.MainScreens
import app.settings.SettingsScreen
import app.tasks.TaskAwait
import app.web.WebViewHost
import app.chat.ui.ChatScreen
import com.facebook.appevents.p_2

/**
 * Builds the composable body for each route in the navigation graph by kind. navController is
 * typed Any because the last branch gets a ThumbStyle in it instead of a controller.
 */
class NavGraphRouteBuilder(
    val navController: Any,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, backStackEntry: Any?, composer: Any?, changed: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composerInstance = composer as Composer
                composerInstance.startReplaceGroup(-1175451122)
                val hostNavController = navController as NavHostController
                val firstChanged = composerInstance.changedInstance(hostNavController)
                var firstAction = composerInstance.rememberedValue()
                if (firstChanged || firstAction === Composer.Empty) {
                    firstAction = ChatNavAction(hostNavController, 5)
                    composerInstance.updateRememberedValue(firstAction)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175447509)
                val secondChanged = composerInstance.changedInstance(hostNavController)
                var secondAction = composerInstance.rememberedValue()
                if (secondChanged || secondAction === Composer.Empty) {
                    secondAction = ChatNavAction(hostNavController, 6)
                    composerInstance.updateRememberedValue(secondAction)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175440405)
                val thirdChanged = composerInstance.changedInstance(hostNavController)
                var thirdAction = composerInstance.rememberedValue()
                if (thirdChanged || thirdAction === Composer.Empty) {
                    thirdAction = ChatNavAction(hostNavController, 7)
                    composerInstance.updateRememberedValue(thirdAction)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175436853)
                val fourthChanged = composerInstance.changedInstance(hostNavController)
                var fourthAction = composerInstance.rememberedValue()
                if (fourthChanged || fourthAction === Composer.Empty) {
                    fourthAction = ChatNavAction(hostNavController, 8)
                    composerInstance.updateRememberedValue(fourthAction)
                }
                composerInstance.endReplaceGroup()
                // This group key is lower than the one before it, but each key only has to stay
                // fixed at its own call site, not sorted.
                composerInstance.startReplaceGroup(-1175443957)
                val fifthChanged = composerInstance.changedInstance(hostNavController)
                var fifthAction = composerInstance.rememberedValue()
                if (fifthChanged || fifthAction === Composer.Empty) {
                    fifthAction = ChatNavAction(hostNavController, 9)
                    composerInstance.updateRememberedValue(fifthAction)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175433066)
                val routeChanged = composerInstance.changedInstance(hostNavController)
                var onRouteSelected = composerInstance.rememberedValue()
                if (routeChanged || onRouteSelected === Composer.Empty) {
                    onRouteSelected = NavigationCallback(hostNavController, 0)
                    composerInstance.updateRememberedValue(onRouteSelected)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175428973)
                val sixthChanged = composerInstance.changedInstance(hostNavController)
                var sixthAction = composerInstance.rememberedValue()
                if (sixthChanged || sixthAction === Composer.Empty) {
                    sixthAction = ChatNavAction(hostNavController, 10)
                    composerInstance.updateRememberedValue(sixthAction)
                }
                composerInstance.endReplaceGroup()
                composerInstance.startReplaceGroup(-1175425182)
                val seventhChanged = composerInstance.changedInstance(hostNavController)
                var seventhAction = composerInstance.rememberedValue()
                if (seventhChanged || seventhAction === Composer.Empty) {
                    seventhAction = ChatNavAction(hostNavController, 11)
                    composerInstance.updateRememberedValue(seventhAction)
                }
                composerInstance.endReplaceGroup()
                // Positional parameters: the route callback is sixth, between the fifth and sixth
                // navigation actions, so the order here must match the callee.
                ComposerCalls.run(composerInstance) {
                    showToolsScreen(
                        firstAction as () -> Unit,
                        secondAction as () -> Unit,
                        thirdAction as () -> Unit,
                        fourthAction as () -> Unit,
                        fifthAction as () -> Unit,
                        onRouteSelected as (app.model.AiImageEffect) -> Unit,
                        sixthAction as () -> Unit,
                        seventhAction as () -> Unit,
                    )
                }
            }
            1 -> {
                TaskAwait.TaskScreen(navController as NavHostController, null, composer as Composer, 0)
            }
            2 -> {
                val entry = backStackEntry as NavBackStackEntry
                val composer2 = composer as Composer
                val arguments = entry.arguments
                // The screen is only shown when the route carries an image URL
                if (arguments != null) {
                    val imageUrl = arguments.getString("imageUrl")
                    if (imageUrl != null) {
                        composer2.startReplaceGroup(-617722553)
                        val screenNavController = navController as NavHostController
                        val backChanged = composer2.changedInstance(screenNavController)
                        var onBack = composer2.rememberedValue()
                        if (backChanged || onBack === Composer.Empty) {
                            onBack = ChatNavAction(screenNavController, 18)
                            composer2.updateRememberedValue(onBack)
                        }
                        composer2.endReplaceGroup()
                        composer2.startReplaceGroup(-617720638)
                        val retryChanged = composer2.changedInstance(screenNavController)
                        var onRetryOnlyImages = composer2.rememberedValue()
                        if (retryChanged || onRetryOnlyImages === Composer.Empty) {
                            onRetryOnlyImages = ChatNavAction(screenNavController, 19)
                            composer2.updateRememberedValue(onRetryOnlyImages)
                        }
                        composer2.endReplaceGroup()
                        ImageScreens.ImageViewer(
                            imageUrl,
                            onBack as () -> Unit,
                            onRetryOnlyImages as () -> Unit,
                            composer2,
                            0,
                        )
                    }
                }
            }
            3 -> {
                val screenNavController = navController as NavHostController
                ComposerCalls.run(composer as Composer) { ChatScreen(screenNavController, null) }
            }
            4 -> {
                // toRoute rebuilds the typed route from the entry's arguments and throws if they
                // do not match OnboardingRoute.
                val route = (backStackEntry as NavBackStackEntry).toRoute<OnboardingRoute>()
                FeedbackRouteHost(
                    route.trigger,
                    navController as NavHostController,
                    null,
                    composer as Composer,
                    0,
                )
            }
            5 -> {
                SettingsScreen.Content(navController as NavHostController, null, composer as Composer, 0)
            }
            6 -> {
                val modifier = Modifier
                val result = composer as Composer
                result.startReplaceGroup(-617799553)
                val screenNavController = navController as NavHostController
                val resultChanged = result.changedInstance(screenNavController)
                var onResult = result.rememberedValue()
                if (resultChanged || onResult === Composer.Empty) {
                    onResult = NavigationCallback(screenNavController, 1)
                    result.updateRememberedValue(onResult)
                }
                result.endReplaceGroup()
                // The final value 6 is passed as the change-flags argument rather than 0, unlike
                // the other calls.
                WebViewHost.Content(modifier, null, onResult as (Boolean) -> Unit, result, 6)
            }
            7 -> {
                ZBridgeScreen.Content(navController as NavHostController, null, composer as Composer, 0)
            }
            8 -> {
                MainScreens.Content(navController as NavHostController, null, composer as Composer, 0)
            }
            9 -> {
                val route = (backStackEntry as NavBackStackEntry).toRoute<ThumbStyleRoute>()
                val modelId = route.prompt
                val action = route.styleUsed
                ImageGenerationScreen(
                    modelId,
                    route.aspectRatio,
                    action,
                    null,
                    navController as NavHostController,
                    composer as Composer,
                    0,
                )
            }
            10 -> {
                LibraryScreen.Content(navController as NavHostController, null, null, composer as Composer, 0)
            }
            11 -> {
                p_2.b(navController as NavHostController, null, null, composer as Composer, 0)
            }
            12 -> {
                (backStackEntry as NavBackStackEntry).toRoute<StringRoute>()
                val composer2 = composer as Composer
                composer2.startReplaceGroup(-617747358)
                val screenNavController = navController as NavHostController
                val navigateUpChanged = composer2.changedInstance(screenNavController)
                var onNavigateUp = composer2.rememberedValue()
                if (navigateUpChanged || onNavigateUp === Composer.Empty) {
                    // A bound reference keeps the controller it was created from, so it must be
                    // rebuilt when the controller instance changes.
                    val navigateUp: () -> Unit = screenNavController::navigateUp
                    onNavigateUp = navigateUp
                    composer2.updateRememberedValue(onNavigateUp)
                }
                composer2.endReplaceGroup()
                ImageScreens.DetailScreen(null, onNavigateUp as () -> Unit, composer2, 0)
            }
            13 -> {
                ProfileScreen.Content(navController as NavHostController, null, composer as Composer, 0)
            }
            else -> {
                val packedPair = (scope as f1.g_2).a
                val packedValue = (backStackEntry as r0.c_2).a
                val composer2 = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // Compose change flags for the two value parameters
                var dirty: Int
                // Bits 0x6 hold the first parameter's state. When the caller gave none, 4 means
                // changed and 2 means unchanged; for example, a caller value of 0 with an
                // unchanged value gives 2.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (composer2.changed(packedPair)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                // Bits 0x30 do the same for the second parameter, with 32 meaning changed and 16
                // meaning unchanged.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer2.changed(packedValue)) 32 else 16)
                }
                // Mask 0x93 is 146 only when both parameters are unchanged and bit 0 is clear, so
                // composition may skip only when the composer also allows skipping.
                if ((dirty and 0x93) == 146 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    FeedbackThumb(
                        f1.g_2.b(packedPair),
                        f1.g_2.a(packedPair),
                        packedValue,
                        navController as ThumbStyle,
                        null,
                        null,
                        null,
                        false,
                        0.0f,
                        composer2,
                        dirty shl 3 and 0x380,
                    )
                }
            }
        }
        return Unit
    }
}
