/*
 * Each test starts from a cleared settings DataStore. The first reads the onboarding flag through
 * OnboardingStore before and after the flag is written. The second runs SessionResetHandler over
 * BillingManager twice, first with the default billing client and then with PaidBillingClient, and
 * reads the stored account status after each run.
 */
package app.main

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.assets.OnboardingStore
import app.chat.IsOnboardingCompletedUseCase
import app.chat.OnboardingUseCases
import app.chat.SaveOnboardingStateUseCase
import app.chat.SessionResetHandler
import app.core.BillingManager
import app.core.ManagerController
import app.core.PaidBillingClient
import app.core.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import plans.MonthlyPeriod

/** What the start reads: the onboarding state that picks paywall or Home, and the premium state from billing. */
@RunWith(RobolectricTestRunner::class)
class StartStateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        settings = SettingsRepository(context)
        // All tests share the application's DataStore, so it is cleared to keep one test's values
        // out of the next.
        runBlocking { settings.dataStore.edit { it.clear() } }
    }


    @Test
    fun onboardingStateIsReadFromTheStoredFlag() = runBlocking {
        val store = OnboardingStore(settings.dataStore)
        val useCases = OnboardingUseCases(SaveOnboardingStateUseCase(store), IsOnboardingCompletedUseCase(store))
        // A first start has no stored state: onboarding, then the paywall.
        assertFalse(useCases.isOnboardingCompleted.store.readFlag())
        // The flag is written under the store's own key directly, not through
        // SaveOnboardingStateUseCase.
        settings.dataStore.edit { it[OnboardingStore.ONBOARDING_COMPLETED] = true }
        assertTrue(useCases.isOnboardingCompleted.store.readFlag())
    }

    @Test
    fun theStartTakesThePremiumStateFromBilling() = runBlocking {
        val controller = ManagerController(settings)
        val billing = BillingManager(context, controller)
        val handler = SessionResetHandler(controller, billing)
        handler()
        // Billing results are posted to the main thread; idling lets them reach the settings
        // before the status is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Free" to "Free", settings.loadAccountStatus())
        // Only an active purchase that billing reports makes the plan premium.
        billing.billingClient = PaidBillingClient(billing, MonthlyPeriod.value)
        handler()
        ShadowLooper.idleMainLooper()
        assertEquals("Premium" to "Monthly", settings.loadAccountStatus())
    }
}
