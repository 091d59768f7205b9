package app.sessions

// Keeps the in-memory session data in sync with the datastore flow.
public suspend fun SessionCollectJob(datastore: SessionDatastore) {
    // Suspends until the flow completes or the calling scope is cancelled.
    datastore.sessionDataFlow.collect(StateCollector(datastore, 0))
}
