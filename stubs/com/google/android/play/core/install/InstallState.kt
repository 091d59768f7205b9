// Stand-in for Play Core's InstallState (outside service): the install status of an update.
package com.google.android.play.core.install

class InstallState(private val status: Int) {
    fun installStatus(): Int = status
}
