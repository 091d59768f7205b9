package app.ui.prompt

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import analytics.ReportDetails
import app.assets.UrlProvider
import app.paywall.OnboardingNavigationLambda
import app.textimage.AiEffects
import app.textimage.AiImageEffect
import app.textimage.Chat
import app.textimage.EditorResultRoute
import app.textimage.EditorRoute
import app.textimage.ElbeVanEditResultRoute
import app.textimage.ElbeVanEditRoute
import app.textimage.Gallery
import app.textimage.History
import app.textimage.HomeRoute
import app.textimage.ImageRoute
import app.textimage.LanguageRoute
import app.textimage.OnboardingRoute
import app.textimage.Purchase
import app.textimage.SettingsRoute
import app.textimage.SplashRoute
import app.textimage.TextImageResult
import app.textimage.TextImageRoute
import app.textimage.ToolsRoute
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's nav host: it builds the graph, opens the start route and reports the route it shows; each route opens. */
@RunWith(RobolectricTestRunner::class)
class NavigationScreenTest {
    // The compose rule runs the screens' endless animations (the chat's rotating border) as tests do: they stop.
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theHostStartsAtTheSplashRouteAndEveryRouteOpensItsScreen() {
        // A screen that throws while it is built fails on the main thread, outside the test's own calls.
        val failures = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        val backend = BackendStandIn()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        UrlProvider(controller.get()).setApiUrl(backend.baseUrl())
        val details = ReportDetails()
        var nav: NavHostController? = null
        controller.get().setContent {
            nav = rememberNavController()
            // The app runs its host inside the theme (AppTheme.kt).
            app.theme.ChatTheme(false) { PromptComposablesKt.NavigationScreen(nav!!, null, false, details, currentComposer, 0) }
        }
        // The first composition opens the start route (the splash goes on to the next screen by itself later).
        assertTrue(nav!!.currentDestination!!.hasRoute(SplashRoute::class))
        val routes = listOf(
            OnboardingRoute.INSTANCE, HomeRoute.INSTANCE, TextImageRoute.INSTANCE, TextImageResult("a red fox", "1:1", false),
            AiEffects, Gallery, AiImageEffect("anime"), SettingsRoute.INSTANCE, History, Chat(), Purchase("tools_screen_nano"),
            LanguageRoute.INSTANCE, ToolsRoute.INSTANCE, ImageRoute.INSTANCE, EditorRoute.INSTANCE, EditorResultRoute.INSTANCE,
            ElbeVanEditRoute.INSTANCE, ElbeVanEditResultRoute.INSTANCE, "imagePreview/preview.png",
        )
        rule.waitForIdle()
        assertEquals(nav!!.currentDestination!!.route!!.substringAfterLast("/"), details.reportTitle)
        // The paywall's close after onboarding (OnboardingNavigationLambda, NavigateLambda) goes Home and pops the
        // paywall with it: popUpTo through ModuleConfigurator, inclusive.
        rule.runOnUiThread { nav!!.navigate(Purchase("onboarding")) }
        rule.waitForIdle()
        rule.runOnUiThread { OnboardingNavigationLambda("onboarding", nav!!, 0)() }
        rule.waitForIdle()
        // (The splash may have gone on to onboarding by itself meanwhile.)
        val stack = nav!!.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.') }
        assertEquals("Home", stack.last())
        assertTrue(stack.none { it.startsWith("Purchase") })
        val shown = mutableListOf<String>()
        for (route in routes) {
            rule.runOnUiThread { if (route is String) nav!!.navigate(route) else nav!!.navigate(route) }
            rule.waitForIdle()
            shown += nav!!.currentDestination!!.route!!.substringAfterLast('.').substringBefore('/')
        }
        assertEquals(
            listOf("Onboarding", "Home", "TextImage", "TextImageResult", "AiEffects", "Gallery", "AiImageEffect", "Settings",
                "History", "ImagePreview", "Purchase?trigger={trigger}", "Language", "Tools", "ChatHome", "Editor", "EditorResult",
                "ElbeVanEdit", "ElbeVanEditResult", "imagePreview"),
            shown,
        )
        assertEquals(emptyList<Throwable>(), failures)
        controller.pause().stop().destroy()
        backend.close()
    }
}
