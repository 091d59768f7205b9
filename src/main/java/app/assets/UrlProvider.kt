package app.assets

import android.content.Context

/**
 * The backend address, kept as a setting in the app's preferences ("backend", key "api_url"): the
 * base URL with its scheme, e.g. "http://127.0.0.1:8080". Requests read it anew each time.
 */
class UrlProvider(context: Context) {
    private val prefs = context.getSharedPreferences("backend", Context.MODE_PRIVATE)

    fun getApiUrl(): String = prefs.getString("api_url", null) ?: ""

    fun setApiUrl(url: String) {
        prefs.edit().putString("api_url", url).apply()
    }
}
