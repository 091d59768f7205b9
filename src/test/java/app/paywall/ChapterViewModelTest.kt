package app.paywall

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.analytics2.PurchaseLogger
import app.assets.RemoteConfigCache
import app.core.BillingManager
import app.core.ManagerController
import app.core.SettingsRepository
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import plans.IdlePurchaseState
import plans.PurchaseCancelledState
import plans.PurchaseFailedState

/** The paywall's view model over the billing stand-in: plans listed, a purchase that fails or is cancelled, and its retry. */
@RunWith(RobolectricTestRunner::class)
class ChapterViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val remote = FirebaseRemoteConfig.getInstance()

    private fun paywall(remoteValues: Map<String, Any>? = null): Pair<ChapterViewModel, SettingsRepository> {
        val settings = SettingsRepository(context)
        runBlocking { settings.dataStore.edit { it.clear() } }
        val billing = BillingManager(context, ManagerController(settings))
        // The cache sets its own defaults; the test's values go in after it.
        val cache = RemoteConfigCache(remote, context)
        remoteValues?.let { remote.setDefaultsAsync(it) }
        val vm = ChapterViewModel(billing, cache, FirebaseAnalytics.getInstance(context), PurchaseLogger(context))
        // The plans come in through IO loads and the main thread: wait for them.
        val until = System.currentTimeMillis() + 10_000
        while (!vm.uiState.value.plansLoaded && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return vm to settings
    }

    @Test
    fun plansListedWithTheExperimentalYearlyPlanWhenItsFlagIsOn() {
        val (vm, _) = paywall(mapOf("show_experimental_yearly_plan" to "true"))
        assertEquals(listOf("plan_yearly", "plan_monthly", "weekly_plan"), vm.uiState.value.plans.map { it.id })
        // The first plan is picked, and the subscription shown is the stored one.
        assertEquals("plan_yearly", vm.uiState.value.selectedPlan!!.id)
        assertEquals("Free", vm.planState.value.subscriptionInfo)
    }

    @Test
    fun withoutTheFlagOnlyMonthlyAndWeeklyAreListed() {
        val (vm, _) = paywall()
        assertEquals(listOf("plan_monthly", "weekly_plan"), vm.uiState.value.plans.map { it.id })
    }

    @Test
    fun aFailedPurchaseShowsItsStateAndCanBeRetried() = runBlocking {
        val (vm, settings) = paywall()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.selectPlan(vm.uiState.value.plans.last())
        vm.startPurchase(activity)
        assertEquals(PurchaseFailedState(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), vm.purchaseState.value)
        // A cancelled purchase (the user backs out of the Play sheet) shows as cancelled.
        vm.billingManager.onPurchasesUpdated(
            com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null
        )
        assertEquals(PurchaseCancelledState, vm.purchaseState.value)
        // Trying again starts from idle and ends the same way: nothing makes the user premium.
        vm.startPurchase(activity)
        assertTrue(vm.purchaseState.value is PurchaseFailedState)
        ShadowLooper.idleMainLooper()
        assertFalse(settings.isPremium())
    }

    @Test
    fun retryingThePlansListsThemAgain() {
        val (vm, _) = paywall()
        vm.mutableUiState.value = vm.uiState.value.copy(plans = emptyList(), plansLoaded = false)
        vm.retryLoadingPlans()
        val until = System.currentTimeMillis() + 10_000
        while (!vm.uiState.value.plansLoaded && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(2, vm.uiState.value.plans.size)
        assertFalse(vm.planState.value.hasError)
        assertEquals(IdlePurchaseState, vm.purchaseState.value)
    }
}
