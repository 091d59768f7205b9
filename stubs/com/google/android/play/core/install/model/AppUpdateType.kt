// Stand-in for Play Core's AppUpdateType constants (outside service).
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
