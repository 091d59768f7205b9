/*
 * Tests the usage counters SettingsRepository keeps in its DataStore: the free generation
 * allowance, premium remaining counts, the ad-free save counter and the banner timer. Each test
 * clears the store first. remainingGenerations takes the ManagerController built over the same
 * repository. Several tests write keys directly through dataStore.edit to set up a state, such as
 * an expired timer, without waiting for it.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Free and premium generation limits, ad-free generations and the banner timer, kept in DataStore. */
@RunWith(RobolectricTestRunner::class)
class UsageLimitsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var settings: SettingsRepository
    private lateinit var controller: ManagerController

    @Before
    fun setUp() = runBlocking {
        settings = SettingsRepository(context)
        // Clearing before each test leaves a free user with no counters, so the allowance of 5
        // starts full.
        settings.dataStore.edit { it.clear() }
        controller = ManagerController(settings)
    }

    @Test
    fun freeUsersHaveFiveGenerationsInAll() = runBlocking {
        assertEquals(5, settings.remainingGenerations(controller))
        settings.recordGeneration()
        settings.recordGeneration()
        // Each recordGeneration by a free user takes one from 5: 5 - 2 = 3.
        assertEquals(3, settings.remainingGenerations(controller))
        assertFalse(settings.isPremium())
    }

    @Test
    fun premiumUsersCountTodayAgainstTheDailyCapAndTheStoredRemainder() = runBlocking {
        settings.setPlanState(true, "Monthly")
        settings.recordGeneration()
        // One generation by a premium user leaves 499 from the daily cap.
        assertEquals(499, settings.remainingGenerations(controller))
        settings.dataStore.edit { it[SettingsRepository.REMAINING_GENERATIONS] = 30 }
        // Once 30 is stored as the remainder, the result is 30 rather than the 499 derived from
        // the cap.
        assertEquals(30, settings.remainingGenerations(controller))
        // A free user's total is untouched by premium use.
        assertEquals(null, settings.dataStore.data.first()[SettingsRepository.FREE_TOTAL_USED])
    }

    @Test
    fun adFreeGenerationsCountDownToZero() = runBlocking {
        assertFalse(settings.shouldSkipSave())
        settings.dataStore.edit { it[SettingsRepository.AD_FREE_GENS] = 1 }
        // One ad-free generation left means the next save is skipped.
        assertTrue(settings.shouldSkipSave())
        settings.markSaved()
        // The second markSaved finds 0 and leaves the counter at 0, not below it.
        settings.markSaved()
        assertFalse(settings.shouldSkipSave())
        assertEquals(0, settings.dataStore.data.first()[SettingsRepository.AD_FREE_GENS])
        // Two saves finishing at once spend one each.
        settings.dataStore.edit { it[SettingsRepository.AD_FREE_GENS] = 2 }
        // coroutineScope waits for both launches; both decrements must land, so 2 becomes 0 rather
        // than 1.
        coroutineScope {
            launch { settings.markSaved() }
            launch { settings.markSaved() }
        }
        assertEquals(0, settings.dataStore.data.first()[SettingsRepository.AD_FREE_GENS])
    }

    @Test
    fun theBannerTimerRunsOutAndIsNotShownToPremiumUsers() = runBlocking {
        assertTrue(settings.shouldShowBanner())
        settings.startBannerTimer()
        assertTrue(settings.bannerDelay.first() > 0)
        // Backdating the start by the full duration plus 1 ms makes the timer already expired when
        // restoreTimer reads it.
        settings.dataStore.edit { it[SettingsRepository.TIMER_START] = System.currentTimeMillis() - SettingsRepository.BANNER_DURATION_MS - 1 }
        settings.restoreTimer()
        // restoreTimer marks the expired timer inactive, and the delay drops to 0.
        assertEquals(false, settings.dataStore.data.first()[SettingsRepository.TIMER_ACTIVE])
        assertEquals(0L, settings.bannerDelay.first())
        assertFalse(settings.shouldShowBanner())
        settings.setPlanState(true, "Weekly")
        // The banner stays hidden once the user is on a premium plan.
        assertFalse(settings.shouldShowBanner())
    }
}
