/*
 * Writes the DARK theme mode into the settings DataStore through SetAppTheme, then checks that
 * PreloadDataJob on the same application reads that mode back from its first read.
 */
package app.main

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.core.SetAppTheme
import app.core.SettingsRepository
import com.raven.ai.chat.art.editor.AiApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's early read: the first settings value through the mapping tagged 3 (the theme mode). */
@RunWith(RobolectricTestRunner::class)
class PreloadDataJobTest {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun readsTheStoredThemeMode() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AiApplication>()
        // The cast gives edit the suspend transform it expects, and edit has finished writing
        // before the job runs.
        SettingsRepository(app).dataStore.edit(SetAppTheme(ThemeMode.DARK, null) as suspend (MutablePreferences) -> Unit)
        assertEquals(ThemeMode.DARK, PreloadDataJob(app).run())
    }
}
