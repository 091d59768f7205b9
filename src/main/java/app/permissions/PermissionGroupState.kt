package app.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import app.permissions.lifecycle.WatchedPermission

/** Several runtime permissions asked for together, and the launcher that asks. */
class PermissionGroupState(val entries: List<WatchedPermission>) {
    var launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>? = null
}
