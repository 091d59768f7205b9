/*
 * Sets the view model's state to an AdConfig from the settings reader, which may return at once or
 * suspend and resume later. If the state changed meanwhile, the loop reads it again and calls the
 * reader again.
 */
package app.main

import app.chat.SettingsReader
import app.entities.AdConfigs as AdConfig
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StateUpdateJob(
    val viewModel: SearchViewModel
) {
    suspend fun run() {
        val owner: SearchViewModel = viewModel
        val stateFlow = owner.state
        // retry until the new value replaces the state it was read against
        do {
            val currentState = stateFlow.value
            val newVal = suspendCoroutineUninterceptedOrReturn<Any?> { (owner.settingsReader as SettingsReader).invoke(it) }
        } while (!stateFlow.compareAndSet(currentState, newVal as AdConfig))
    }
}
