package com.raven.ai.chat.art.editor

import android.provider.Settings
import androidx.compose.ui.test.hasText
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

/** A free user's stored state from the app's start: Home's discount banner and its timer across a restart, and the chat's user id. */
@RunWith(RobolectricTestRunner::class)
class StoredStateFromStartTest : AppStart(onboardingDone = true) {
    private fun stored(key: Preferences.Key<*>) = runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first()[key] }

    @Test
    fun theDiscountBannerShowsWithItsTimerWhichARestartKeeps() {
        closePaywall()
        // Home starts the banner's timer (SetTimerState) and shows the banner while it runs.
        // A day, less the moments since it started.
        waitFor(hasText("Premium discount: ends in 23 h 59 min") or hasText("Premium discount: ends in 24 h 0 min"))
        val started = stored(PreferenceKeys.timerStartTime)
        assertEquals(true, stored(PreferenceKeys.timerIsActive))

        // The app starts again: the stored timer goes on (TimerRestoreSuspend keeps a running one), not anew.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        closePaywall()
        waitFor(hasText("Premium discount", substring = true))
        assertEquals(started, stored(PreferenceKeys.timerStartTime))
    }

    @Test
    fun theChatsUserIdIsTheOneStoredTheFirstTime() {
        val resolver = rule.activity.contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-1")
        openChat()
        // The id made on first use is stored (LoadSetting -> SettingsLoader -> SetUserId) ...
        assertEquals("device-1", stored(PreferenceKeys.userId))
        // ... and the chat keeps it, whatever the device reports later.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-2")
        val chat = GlobalContext.get().get<AudioViewModel>()
        val userId = AudioViewModel::class.java.getDeclaredField("userId").apply { isAccessible = true }.get(chat)
        assertEquals("device-1", userId)
        assertTrue(stored(PreferenceKeys.userId) == "device-1")
    }
}
