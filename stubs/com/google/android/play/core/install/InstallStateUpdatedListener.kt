// Stand-in for Play Core's install-state listener (outside service).
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
