package app.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.assets.OnboardingStore
import app.main.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

// The members of ManagerController that its callers name and its native steps hid, written from
// the callers: the home screen's loaders and refresh ticks, and the theme mode.

private val APP_THEME = stringPreferencesKey("app_theme")

/** One tick per change of the preference store (0 for the first read): each one rebuilds the home state. */
fun ManagerController.observeUpdates(): Flow<Int> = manager.dataStore.data.withIndex().map { it.index }

/** Stores the theme mode (SetAppTheme: by its name). */
@Suppress("UNCHECKED_CAST")
suspend fun ManagerController.setThemeMode(mode: ThemeMode) {
    manager.dataStore.edit(SetAppTheme(mode, null) as suspend (MutablePreferences) -> Unit)
}

/** The stored theme mode, SYSTEM until one is stored. */
suspend fun ManagerController.themeMode(): ThemeMode = manager.dataStore.data.first().themeMode()

/** The theme mode stored in these preferences, SYSTEM until one is stored. */
fun Preferences.themeMode(): ThemeMode =
    this[APP_THEME]?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } } ?: ThemeMode.SYSTEM

/** Whether this is the first run: true until the user has been through onboarding. */
fun ManagerController.firstRunFlow(): Flow<Boolean> = manager.dataStore.data.map { it[OnboardingStore.ONBOARDING_COMPLETED] != true }

/** Stores that the user has been through onboarding (step: the page they left it on). */
suspend fun ManagerController.saveOnboardingStep(step: Int) {
    manager.dataStore.edit { it[OnboardingStore.ONBOARDING_COMPLETED] = true }
}

/** The generation count last stored for the account. */
suspend fun ManagerController.loadSettings(): Int = manager.g()

/** The stored theme mode as its ordinal. */
suspend fun ManagerController.loadTheme(): Int = themeMode().ordinal

/** The generations left today under the account's plan. */
suspend fun ManagerController.loadSession(): Int = manager.remainingGenerations(this)
