package app.permissions.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Re-reads the permission's status each time the screen resumes (the user may have changed it in the settings). */
class PermissionObserver(val permission: WatchedPermission, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) permission.status.value = permission.checkStatus()
    }
}
