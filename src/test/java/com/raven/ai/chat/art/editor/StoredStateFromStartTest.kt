package com.raven.ai.chat.art.editor

import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.core.SettingsRepository
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ActivityScenario
import app.chat2.AudioViewModel
import app.core.PreferenceKeys
import app.core.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A free user's stored state from the app's start: Home's discount banner and its timer across restarts, the chat's user id, the ad-free generations a save spends. */
@RunWith(RobolectricTestRunner::class)
class StoredStateFromStartTest : AppStart(onboardingDone = true) {
    private fun stored(key: Preferences.Key<*>) = runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first()[key] }

    @Test
    fun theDiscountBannerShowsWithItsTimerWhichARestartKeeps() {
        closePaywall()
        // Home starts the banner's timer (SetTimerState) and shows the banner while it runs.
        // A day, less the moments since it started; never 0 h 0 min while the timer has not reached the screen.
        rule.waitUntil(15_000) {
            check(rule.onAllNodes(hasText("ends in 0 h 0 min", substring = true)).fetchSemanticsNodes().isEmpty()) { "banner before its timer" }
            rule.onAllNodes(hasText("Premium discount: ends in 23 h 59 min") or hasText("Premium discount: ends in 24 h 0 min")).fetchSemanticsNodes().isNotEmpty()
        }
        val started = stored(PreferenceKeys.timerStartTime)
        assertEquals(true, stored(PreferenceKeys.timerIsActive))

        // The app starts again: the stored timer goes on (TimerRestoreSuspend keeps a running one), not anew.
        rule.activityRule.scenario.close()
        val restarted = ActivityScenario.launch(MainActivity::class.java)
        closePaywall()
        waitFor(hasText("Premium discount", substring = true))
        assertEquals(started, stored(PreferenceKeys.timerStartTime))

        // A timer that has run out is marked inactive at the next start (TimerRestoreSuspend -> ClearTimerActive); Home
        // may then start a new one (only once the old one is inactive), so either shows that it was cleared.
        val runOut = System.currentTimeMillis() - SettingsRepository.BANNER_DURATION_MS - 1
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[SettingsRepository.TIMER_START] = runOut } }
        restarted.close()
        ActivityScenario.launch(MainActivity::class.java)
        closePaywall()
        idleUntil { stored(PreferenceKeys.timerIsActive) == false || stored(PreferenceKeys.timerStartTime) != runOut }
    }

    @Test
    fun aSaveSpendsOneAdFreeGeneration() {
        closePaywall()
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[SettingsRepository.AD_FREE_GENS] = 2 } }
        // An enhanced photo is saved by the editor's ImageSaveJob, which counts the ad-free generations down.
        enhanceAPickedPhoto()
        rule.waitUntil(15_000) { stored(PreferenceKeys.adFreeGens) == 1 }
    }

    @Test
    fun theChatsUserIdIsTheOneStoredTheFirstTime() {
        val resolver = rule.activity.contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-1")
        openChat()
        // The id made on first use is stored (LoadSetting -> SettingsLoader -> SetUserId) ...
        rule.waitUntil(15_000) { stored(PreferenceKeys.userId) == "device-1" }
        // ... and the chat keeps it, whatever the device reports later.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-2")
        val chat = GlobalContext.get().get<AudioViewModel>()
        val userId = AudioViewModel::class.java.getDeclaredField("userId").apply { isAccessible = true }.get(chat)
        assertEquals("device-1", userId)
        assertTrue(stored(PreferenceKeys.userId) == "device-1")
    }
}
