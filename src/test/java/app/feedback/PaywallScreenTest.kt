package app.feedback

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import android.view.View
import android.view.ViewGroup
import app.core.BillingManager
import app.core.PaidBillingClient
import app.core.SettingsRepository
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import app.textimage.HomeRoute
import app.textimage.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Purchase route's screen: plans from the billing stand-in, pick, purchase, failure and retry, close. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val context: Context = activity
    // The screen takes its view model from Koin, which the application starts with the app's modules.
    private val settings = GlobalContext.get().get<SettingsRepository>().also { s -> runBlocking { s.dataStore.edit { it.clear() } } }
    private val billing = GlobalContext.get().get<BillingManager>()
    private val analytics = FirebaseAnalytics.getInstance(context)
    private lateinit var nav: NavHostController

    private fun show(trigger: String) {
        activity.setContent {
            // Koin's compose locals keep the first Koin they saw; each test's application starts its own.
            KoinContext {
                nav = rememberNavController()
                NavHost(nav, startDestination = Purchase(trigger)) {
                    composable<Purchase> { entry ->
                        // As the nav graph calls it, with the Composer at hand.
                        FeedbackRouteHost(entry.toRoute<Purchase>().trigger, nav, null, currentComposer, 0)
                    }
                    composable<HomeRoute> {}
                }
            }
        }
        waitFor { node("plan_weekly_plan") != null }
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        root(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::walk)
        return all
    }

    private fun node(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(tag: String) {
        node(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedPlanFailsToPurchaseShowsItsStateAndRetryTriesAgain() {
        show("tools_screen_nano")
        assertTrue(texts().any { it.startsWith("Monthly") })
        click("plan_weekly_plan")
        // The pick is logged with the trigger that opened the paywall.
        waitFor { analytics.events.any { it.first == "iap_clicked" && it.second?.getString("trigger") == "tools_screen_nano" } }
        assertEquals("weekly", analytics.events.last { it.first == "iap_clicked" }.second!!.getString("plan_period_clicked"))
        assertTrue(texts().contains("Continue"))
        click("purchase")
        assertTrue(texts().any { it.startsWith("Purchase failed") })
        click("retry")
        assertTrue(texts().any { it.startsWith("Purchase failed") })
        // Retry starts the purchase again; the stand-in answers unpaid again.
        assertFalse(runBlocking { settings.isPremium() })
    }

    @Test
    fun aPurchaseThatSucceedsMakesThePremiumStateAndLeavesTheOnboardingPaywallForHome() {
        show("onboarding")
        billing.billingClient = PaidBillingClient(billing, "plan_monthly")
        billing.whenReady {}
        shadowOf(Looper.getMainLooper()).idle()
        click("plan_plan_monthly")
        click("purchase")
        waitFor { nav.currentDestination?.route?.contains("Home") == true }
        assertTrue(runBlocking { settings.isPremium() })
        assertTrue(nav.currentBackStackEntry!!.destination.route!!.contains("Home"))
        // The paywall was popped: back from Home leaves nothing behind.
        assertEquals(null, nav.previousBackStackEntry)
    }
}
