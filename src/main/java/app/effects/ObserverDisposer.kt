package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** Removes the observer from the lifecycle when the effect leaves. */
class ObserverDisposer(val kind: Int, val lifecycle: Lifecycle, val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
