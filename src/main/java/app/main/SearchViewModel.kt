package app.main

import androidx.lifecycle.ViewModel

/**
 * The main screen's view model that MainActivity resolves from Koin (DependencyResolver type 4).
 * Its state members (repository, readingStore, stateProducer, state, settingsReader) read by
 * StateCollectJob, StateEmitJob and StateUpdateJob wait for their classes.
 */
class SearchViewModel : ViewModel()
