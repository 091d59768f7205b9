/*
 * Provides the composition local for a LifecycleOwner; reading it with none provided throws
 * IllegalStateException.
 */
package app.lifecycle.collect

import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.LifecycleOwner

/**
 * The [androidx.lifecycle.LifecycleOwner] available via the [LocalLifecycleOwner].
 */
val LocalLifecycleOwner = compositionLocalOf<LifecycleOwner> {
    error("CompositionLocal LocalLifecycleOwner not present")
}
