package app.permissions.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/** Removes the permission observer from the owner's lifecycle when the effect leaves. */
class PermissionObserverDisposer(
    val owner: LifecycleOwner,
    val observer: PermissionObserver,
    val permission: WatchedPermission,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
