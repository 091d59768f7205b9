package app.core

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences file named app_preferences, created lazily per Context.
 */
val Context.dataStore by preferencesDataStore("app_preferences")
