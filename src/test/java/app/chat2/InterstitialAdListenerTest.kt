/*
 * Builds a NavHostController with a plain start route and a typed Purchase destination. It then
 * calls the ad listeners' callbacks directly and reads the route each one navigated to.
 * InterstitialAdListener and AdDismissTracker each pass their own trigger string to Purchase.
 */
package app.chat2

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import app.textimage.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A dismissed interstitial opens the paywall with the trigger of where it was shown; a failed show stays. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdListenerTest {
    private fun navController() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // The ComposeNavigator is added before the graph is assigned, because the composable
        // destinations in the graph use it.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "start") {
            composable("start") {}
            composable<Purchase> {}
        }
    }

    @Test
    fun dismissalOpensThePaywallWithItsTrigger() {
        val nav = navController()
        // A failed show leaves the controller on the start route.
        InterstitialAdListener(nav, 0).onAdFailedToShow("no fill")
        assertEquals("start", nav.currentDestination!!.route)
        InterstitialAdListener(nav, 0).onAdDismissed()
        assertEquals(Purchase("chat_interstitial_ad"), nav.currentBackStackEntry!!.toRoute<Purchase>())
        // A second listener on the same controller pushes another Purchase entry, with its own
        // trigger, on top of the first.
        AdDismissTracker(nav, 0).onAdDismissed()
        assertEquals(Purchase("chat_interstitial_ad_back"), nav.currentBackStackEntry!!.toRoute<Purchase>())
    }
}
