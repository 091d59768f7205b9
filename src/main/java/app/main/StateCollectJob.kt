package app.main

import app.events.EventCollector

class StateCollectJob(
    val viewModel: SearchViewModel
) {
    suspend fun run() {
        // Suspends until observeChanges completes, passing each change to the collector tagged 9.
        viewModel.repository.observeChanges().collect(
            EventCollector(
                viewModel,
                9
            )
        )
    }
}
