package app.main

import app.core.observeUpdates
import app.sessions.StateCollector

class StateCollectJob(
    val viewModel: SearchViewModel
) {
    suspend fun run() {
        // Suspends until observeUpdates completes, passing each change to the collector tagged 9.
        viewModel.repository.observeUpdates().collect(
            StateCollector(
                viewModel,
                9
            )
        )
    }
}
