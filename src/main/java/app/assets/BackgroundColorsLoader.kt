/*
 * Returns BackgroundColors from a cached entry if present, else from the remote config after a
 * refresh, else from the bundled "background_colors.json" asset. Cache reads and writes both go
 * through repository.valuesMutex, but the check and the store are separate lock sections. Any
 * remote failure is logged and leads to the asset, and any asset failure reaches the caller.
 */
package app.assets

import app.entities.BackgroundColors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

class BackgroundColorsLoader(
    private val repository: RemoteConfigCache,
    private val assetRepository: RemoteConfigCache
) {

    private val resourceKey = "background_colors"

    suspend fun load(): BackgroundColors = withContext(Dispatchers.Default) {
        repository.valuesMutex.withLock {
            (repository.cachedValues.get(resourceKey) as BackgroundColors?)
                ?.let { return@withContext it }
        }

        try {
            repository.refresh()

            val value = repository.config.getString(resourceKey)
            // Example: an empty string skips parsing and exits the if without returning, so
            // control reaches the asset fallback below.
            if (value.isBlank()) {
                Timber.i("Remote Config value for $resourceKey is empty")
            } else {
                val parsed = try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        BackgroundColors.Companion.serializer(),
                        value
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for ${BackgroundColors::class.simpleName}")
                    // Caught by the generic catch below, so this exception only triggers the
                    // fallback and never reaches the caller.
                    throw IllegalArgumentException(
                        "Invalid JSON format for ${BackgroundColors::class.simpleName}",
                        e
                    )
                }
                repository.valuesMutex.withLock { repository.cachedValues.put(resourceKey, parsed) }
                Timber.d("Loaded $resourceKey from remote config")
                return@withContext parsed
            }
        } catch (e: CancellationException) {
            // Kept separate so that cancelling the coroutine propagates instead of being logged as
            // a remote failure.
            throw e
        } catch (e: Exception) {
            Timber.w("Error loading data from Remote Config for $resourceKey. Falling back to local assets.")
        }

        // Fall back to the JSON file bundled in the assets.
        try {
            val parsed = try {
                // Opened through assetRepository's context; use closes the reader even if reading
                // fails.
                val text = assetRepository.context.assets.open("$resourceKey.json")
                    .bufferedReader()
                    .use { reader -> reader.readText() }
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        BackgroundColors.Companion.serializer(),
                        text
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for ${BackgroundColors::class.simpleName}")
                    throw IllegalArgumentException(
                        "Invalid JSON format for ${BackgroundColors::class.simpleName}",
                        e
                    )
                }
            } catch (e: Exception) {
                Timber.e("Could not load fallback BackgroundColors data from assets: $resourceKey")
                // A missing file, an I/O error and the IllegalArgumentException from parsing all
                // become this exception.
                throw IllegalStateException("Could not load local fallback data: $resourceKey.json", e)
            }

            // The asset result is cached too, so later calls return it instead of retrying the
            // remote config.
            repository.valuesMutex.withLock { repository.cachedValues.put(resourceKey, parsed) }
            parsed
        } catch (e: Exception) {
            Timber.e("Failed to load data for $resourceKey")
            // Rethrown unchanged; this outer catch only adds a log line.
            throw e
        }
    }
}
