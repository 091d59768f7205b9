package app.assets

import kotlinx.coroutines.tasks.await

/**
 * Runs the fetch-and-activate cycle of the remote config.
 */
class RemoteConfigFetchJob(private val config: RemoteConfigCache) {

    /**
     * Returns the boolean from fetchAndActivate, which tells whether newly fetched values were
     * activated, not whether the fetch succeeded; a failed task throws from await.
     */
    suspend fun fetch(): Boolean = config.config.fetchAndActivate().await()
}
