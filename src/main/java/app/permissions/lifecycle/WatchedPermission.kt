package app.permissions.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

/** One runtime permission and whether it is granted, re-read on demand. */
class WatchedPermission(val permission: String, private val context: Context) {
    val status = mutableStateOf(checkStatus())

    fun checkStatus(): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
