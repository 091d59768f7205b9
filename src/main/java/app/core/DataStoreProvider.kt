package app.core

import android.content.Context

/**
 * Preferences file named app_preferences, created lazily per Context.
 */
val Context.dataStore by com.facebook.appevents.g_2.k0("app_preferences", null, 14)
