package app.cleanup

import androidx.compose.runtime.DisposableEffectResult
import app.permissions.PermissionGroupState

/** Detaches the permission launcher from its group when the effect leaves. */
class LauncherDisposer(val group: PermissionGroupState, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        group.launcher = null
    }
}
