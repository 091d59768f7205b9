/*
 * Sets the state to true 200 ms after the call, only when showController is true.
 */
package app.player

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

// Handles delayed visibility
suspend fun DelayedVisibilityCoroutine(showController: Boolean, delayedShowControllerState: MutableState<Boolean>) {
    if (showController) {
        delay(200)
        delayedShowControllerState.value = true
    }
}
