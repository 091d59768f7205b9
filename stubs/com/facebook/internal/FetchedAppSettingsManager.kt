// Stand-in for the Facebook SDK's app-settings fetcher (outside service): nothing is fetched, so
// there are never settings for an app.
package com.facebook.internal

object FetchedAppSettingsManager {
    @JvmStatic
    fun queryAppSettings(applicationId: String, forceRequery: Boolean): FetchedAppSettings? = null
}
