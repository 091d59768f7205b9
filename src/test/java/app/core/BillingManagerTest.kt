/*
 * Tests BillingManager against the billing client it uses by default, and against
 * PaidBillingClient in the last test. Each test starts from an empty SettingsRepository DataStore,
 * so the user begins non-premium. runWhenConnected is called first to connect and queue the
 * product requests whose results buildPlan uses. Purchases go through
 * BillingLauncher.launchBillingFlow2, and outcomes show up in purchaseCallback,
 * purchaseFailedCallback and the stored account status.
 */
package app.core

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import app.chat.BillingLauncher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import plans.MonthlyPeriod
import plans.YearlyPeriod

/** Billing through the stand-in client: plans listed, purchases failing, premium only from a paid purchase. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var settings: SettingsRepository
    private lateinit var manager: BillingManager

    @Before
    fun setUp() = runBlocking {
        settings = SettingsRepository(context)
        // The store is cleared before the manager is created, so no earlier test's premium state
        // reaches this one.
        settings.dataStore.edit { it.clear() }
        manager = BillingManager(context, ManagerController(settings))
    }


    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun plansAreListedWithTheTrialOfferAsked() {
        // Connecting queues one request per plan, keyed by the three product ids.
        manager.runWhenConnected {}
        assertEquals(setOf("weekly_plan", "plan_monthly", "plan_yearly"), manager.pendingRequests.keys)
        // The monthly plan with its offer id gets the 3 trial days asked for and a price of 9.99.
        val monthly = manager.buildPlan(MonthlyPeriod.value, "Monthly Plan", MonthlyPeriod.offerId(), 3)!!
        assertEquals(3, monthly.trialDays)
        assertEquals(9.99, monthly.amount!!, 0.001)
        // The yearly plan without an offer id gets 0 trial days even though 3 were asked.
        assertEquals(0, manager.buildPlan(YearlyPeriod.value, "Yearly Plan", null, 3)!!.trialDays)
    }

    @Test
    fun withoutAPurchaseTheUserStaysFree() = runBlocking {
        var reported: Pair<Boolean, String>? = null
        // The callback is delivered through the main looper, which is idled before reading; with
        // no purchase the report is false and "Free".
        manager.withConnection { premium, period -> reported = premium to period }
        ShadowLooper.idleMainLooper()
        assertEquals(false to "Free", reported)
        // With PeriodActionHandler as the handler, the stored state still ends up non-premium.
        manager.withConnection(PeriodActionHandler(manager, 0))
        ShadowLooper.idleMainLooper()
        assertFalse(settings.isPremium())
    }

    @Test
    fun aPurchaseWithoutThePlayStoreFailsAndCanBeRetried() = runBlocking {
        val failures = mutableListOf<Int>()
        var bought: Any? = null
        manager.purchaseFailedCallback = { failures += it }
        manager.purchaseCallback = { bought = it }
        manager.runWhenConnected {}
        val plan = manager.buildPlan(MonthlyPeriod.value, "Monthly Plan", null, 3)!!
        val activity = activity()
        // Two launches in a row each report BILLING_UNAVAILABLE, so a failed flow does not stop
        // the next launch.
        BillingLauncher(manager).launchBillingFlow2(activity, plan)
        BillingLauncher(manager).launchBillingFlow2(activity, plan)
        assertEquals(listOf(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), failures)
        assertEquals(null, bought)
        assertFalse(settings.isPremium())
    }

    @Test
    fun aPaidPurchaseMakesThePlanPremium() = runBlocking {
        // billingClient is replaced before runWhenConnected, so the connection and the flow use
        // PaidBillingClient, with the manager as its PurchasesUpdatedListener.
        manager.billingClient = PaidBillingClient(manager, YearlyPeriod.value)
        var bought: Purchase? = null
        manager.purchaseCallback = { bought = it as Purchase }
        manager.runWhenConnected {}
        val plan = manager.buildPlan(YearlyPeriod.value, "Yearly Plan", YearlyPeriod.offerId(), 3)!!
        BillingLauncher(manager).launchBillingFlow2(activity(), plan)
        assertEquals(listOf(YearlyPeriod.value), bought!!.products)
        // The yearly purchase reaches purchaseCallback and stores the account as Premium with
        // period Yearly.
        assertEquals("Premium" to "Yearly", settings.loadAccountStatus())
    }
}
