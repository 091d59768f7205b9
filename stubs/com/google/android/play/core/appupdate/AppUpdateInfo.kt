// Stand-in for Play Core's AppUpdateInfo (outside service): the availability the manager reports; no
// update type is allowed.
package com.google.android.play.core.appupdate

class AppUpdateInfo(private val availability: Int) {
    fun updateAvailability(): Int = availability

    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = false
}
