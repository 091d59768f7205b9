/*
 * Returns the start home destination from remote config, refreshing on every call with no caching,
 * and returns "chat" when the value is blank or any exception is thrown.
 */
package app.assets

import timber.log.Timber

class StartDestinationLoader(
    private val repository: RemoteConfigCache,
) {
    private val defaultDestination = "chat"

    suspend fun load(): String {
        return try {
            repository.refresh()
            val destination = repository.config.getString("start_home_destination")
            destination.ifBlank { defaultDestination }
        } catch (e: Exception) {
            Timber.w("Remote Config fetch failed for start home destination. Falling back to $defaultDestination.")
            defaultDestination
        }
    }
}
