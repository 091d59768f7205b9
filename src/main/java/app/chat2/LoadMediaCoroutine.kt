/*
 * Pairs the health repository flow with the view model's provided flow, merges each pair through
 * CombinedStateTransform, and suspends until collection ends.
 */
package app.chat2

import app.sessions.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class LoadMediaCoroutine(
    val viewModel: AudioViewModel,
) {
    // Combines the repository flow with the provided flow and collects the result.
    suspend fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        val healthFlow = viewModel.healthRepository.get()
        val providedFlow = viewModel.ioProvider()
        // combine emits only after both flows have produced a value.
        combine(healthFlow, providedFlow, CombinedStateTransform(viewModel))
            .collect(StateCollector(viewModel, 2))
    }
}
