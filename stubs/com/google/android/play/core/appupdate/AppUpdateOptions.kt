// Stand-in for Play Core's AppUpdateOptions (outside service): holds the update type.
package com.google.android.play.core.appupdate

class AppUpdateOptions private constructor(val appUpdateType: Int) {
    companion object {
        @JvmStatic
        fun defaultOptions(appUpdateType: Int): AppUpdateOptions = AppUpdateOptions(appUpdateType)
    }
}
