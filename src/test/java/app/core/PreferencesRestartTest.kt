package app.core

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user's state written by the app's preference writers is read back after a restart. A plain
 * Application: the app's own start would open app_preferences beside the test's stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesRestartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The file the app's Context.dataStore keeps its preferences in.
    private fun open(job: Job) = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
        context.preferencesDataStoreFile("app_preferences")
    }

    @Suppress("UNCHECKED_CAST")
    private fun write(body: Any) = body as suspend (MutablePreferences) -> Unit

    @Test
    fun userStateSurvivesARestart() = runBlocking {
        // The process before the restart: its own store on app_preferences, closed at the end.
        val job = Job()
        val before = open(job)
        before.edit(write(SetUserId("user-42", null)))
        before.edit(write(SetRemainingGenerations(4, null)))
        before.edit(write(SetUserPlanState("Premium", "Yearly", null)))
        before.edit(write(SetTimerState(1_000L, 60_000L, null)))
        before.edit(write(ClearTimerActive(2, null)))
        before.edit(write(DecrementAdFreeGens(3, null)))
        before.edit {
            it[PreferenceKeys.onboardingCompleted] = true
            it[PreferenceKeys.selectedLanguage] = "de"
        }
        job.cancelAndJoin()

        // After the restart a new store reads the same file.
        val prefs = open(Job()).data.first()
        assertEquals("user-42", prefs[PreferenceKeys.userId])
        assertEquals(4, prefs[PreferenceKeys.remainingGenerations])
        assertEquals("Premium", prefs[PreferenceKeys.userAccountStatus])
        assertEquals("Yearly", prefs[PreferenceKeys.userPlanPeriod])
        assertEquals(1_000L, prefs[PreferenceKeys.timerStartTime])
        assertEquals(60_000L, prefs[PreferenceKeys.timerDuration])
        assertEquals(false, prefs[PreferenceKeys.timerIsActive])
        assertEquals(2, prefs[PreferenceKeys.adFreeGens])
        assertEquals(true, prefs[PreferenceKeys.onboardingCompleted])
        assertEquals("de", prefs[PreferenceKeys.selectedLanguage])
    }
}
