package app.ui.prompt

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import analytics.ReportDetails
import app.textimage.SplashRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's nav host: it builds the graph, opens the start route and reports the route it shows. */
@RunWith(RobolectricTestRunner::class)
class NavigationScreenTest {
    @Test
    fun theHostStartsAtTheSplashRouteAndReportsIt() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val details = ReportDetails()
        var nav: NavHostController? = null
        controller.get().setContent {
            nav = rememberNavController()
            // The app runs its host inside the theme (AppTheme.kt).
            app.theme.ChatTheme(false) { PromptComposablesKt.NavigationScreen(nav!!, null, false, details, currentComposer, 0) }
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(nav!!.currentDestination!!.hasRoute(SplashRoute::class))
        assertEquals(nav!!.currentDestination!!.route!!.substringAfterLast("/"), details.reportTitle)
        controller.pause().stop().destroy()
    }
}
