/*
 * Loads the image effect list from the shared cachedValues map, then from the refreshed remote
 * config string, then from a bundled asset file. A failed refresh, a blank value or bad JSON on
 * the remote path falls back to the asset, while asset failures are thrown. Whichever source
 * succeeds is cached under valuesMutex, so later calls skip both sources.
 */
package app.assets

import app.entities.ImageEffect as AiImageEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class AiImageEffectsLoader(
    private val repository: RemoteConfigCache,
    private val assetRepository: RemoteConfigCache
) {

    private val resourceKey = "ai_image_effects"

    suspend fun load(): List<AiImageEffect> = withContext(Dispatchers.Default) {
        repository.valuesMutex.withLock {
            // The cast is unchecked because of erasure: only the List itself is checked, not its
            // element type.
            @Suppress("UNCHECKED_CAST")
            (repository.cachedValues.get(resourceKey) as List<AiImageEffect>?)
                ?.let { return@withContext it }
        }

        try {
            repository.refresh()

            val value = repository.config.getString(resourceKey)
            // A blank value is not an error: it skips parsing and falls through to the asset file.
            if (value.isBlank()) {
                Timber.i("Remote Config value for $resourceKey is empty")
            } else {
                val parsed = try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        ListSerializer(AiImageEffect.Companion.serializer()),
                        value
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for ${List::class.simpleName}")
                    // Caught by the generic catch below, so malformed remote JSON also leads to
                    // the asset fallback.
                    throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                }
                // The lock is held only for this write; two callers that both missed the cache may
                // each parse and store, and the later put wins.
                repository.valuesMutex.withLock { repository.cachedValues.put(resourceKey, parsed) }
                Timber.d("Loaded $resourceKey from remote config")
                return@withContext parsed
            }
        } catch (e: CancellationException) {
            // Rethrown first so cancellation is not swallowed by the generic catch and turned into
            // a fallback.
            throw e
        } catch (e: Exception) {
            Timber.w("Error loading data from Remote Config for $resourceKey. Falling back to local assets.")
        }

        // Fall back to the JSON file bundled in the assets.
        try {
            val parsed = try {
                val text = assetRepository.context.assets.open("$resourceKey.json")
                    .bufferedReader()
                    .use { reader -> reader.readText() }
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        ListSerializer(AiImageEffect.Companion.serializer()),
                        text
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for ${List::class.simpleName}")
                    throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                }
            } catch (e: Exception) {
                Timber.e("Could not load fallback AiImageEffect data from assets: $resourceKey")
                // A missing file and a parse failure both end up here, with the original as cause.
                throw IllegalStateException("Could not load local fallback data: $resourceKey.json", e)
            }

            repository.valuesMutex.withLock { repository.cachedValues.put(resourceKey, parsed) }
            parsed
        } catch (e: Exception) {
            // Unlike the remote path, failure here is logged and rethrown to the caller.
            Timber.e("Failed to load data for $resourceKey")
            throw e
        }
    }
}
