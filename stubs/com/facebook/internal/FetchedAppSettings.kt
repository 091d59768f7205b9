// Stand-in for the Facebook SDK's fetched app settings (outside service): only the parameter
// mapping list that the app reads.
package com.facebook.internal

import org.json.JSONArray

class FetchedAppSettings(val sensitiveParams: JSONArray?)
