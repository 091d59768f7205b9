// Stand-in for the Facebook SDK's fetched app settings (outside service): only the parameter
// mapping list and the restrictive-data (deprecated events) setting that the app reads.
package com.facebook.internal

import org.json.JSONArray

class FetchedAppSettings(val sensitiveParams: JSONArray?, val restrictiveDataSetting: String? = null)
