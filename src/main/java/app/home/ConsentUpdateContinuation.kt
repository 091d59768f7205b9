package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend step that writes whether the consent banner should show into resultState; invert forces
 * the result to false.
 */
internal class ConsentUpdateContinuation(
    val preferences: HomeViewModel,
    val invert: Boolean,
    val resultState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val needsConsent = preferences.shouldShowBanner()
        // True only when the banner is needed and the result is not inverted
        resultState.value = if (!needsConsent || invert) false else true
    }
}
