/*
 * Loads the generations configuration in three stages: the shared in-memory cache, then the remote
 * config string, then a bundled JSON asset. The cache entry lives in `repository.cachedValues`
 * under `repository.valuesMutex`, and a successful remote or asset parse is stored there. Blank or
 * malformed remote data sends control to the asset, and only an asset failure is thrown to the
 * caller.
 */
package app.assets

import generations.GenerationsConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.BufferedReader

/**
 * Cloud-first loader for generations data with local in-memory cache and local fallback.
 *
 * Config key used: "generations_v1"
 * Fallback asset: assets/generations_v1.json
 */
class GenerationsLoader(
    private val repository: RemoteConfigCache,
    private val assetSource: RemoteConfigCache,
) {
    /**
     * Used as the remote config key and as the cache map key.
     */
    private val cacheKey = "generations_v1"

    suspend fun load(): GenerationsConfig {
        // 1. Return cached if available
        repository.valuesMutex.withLock {
            // The non-local return exits `load` directly, and `withLock` unlocks the mutex before
            // returning.
            repository.cachedValues[cacheKey]?.let { return it as GenerationsConfig }
        }

        // 2. Try cloud first
        try {
            // The refresh runs before every remote read once the cache is empty; if it throws, the
            // generic handler below falls back to the asset.
            repository.refresh()
            val jsonString = repository.config.getString(cacheKey)
            // An empty remote value is not cached, so control continues to `loadFallback`.
            if (jsonString.isBlank()) {
                Timber.v("Remote Config value for $cacheKey is empty")
            } else {
                val parsed: GenerationsConfig = if (cacheKey == "aspect_ratios") {
                    repository.parseAspectRatios(jsonString) as GenerationsConfig
                } else {
                    try {
                        Json(builderAction = JsonSettings)
                            .decodeFromString(GenerationsConfig.serializer(), jsonString)
                    } catch (e: Exception) {
                        Timber.e("Failed to parse JSON for $cacheKey")
                        // The generic catch below swallows this, and the asset fallback is used
                        // instead.
                        throw IllegalArgumentException("Invalid JSON format for ${GenerationsConfig::class.simpleName}", e)
                    }
                }
                // The check and this store use separate lock sections, so concurrent first calls
                // may each fetch, and the last store wins.
                repository.valuesMutex.withLock { repository.cachedValues[cacheKey] = parsed }
                Timber.d("Loaded $cacheKey from remote config")
                return parsed
            }
        } catch (e: CancellationException) {
            // Cancellation passes through unchanged instead of triggering the asset fallback.
            throw e
        } catch (e: Exception) {
            Timber.w("Error loading data from Remote Config for $cacheKey. Falling back to local assets.")
        }

        // 3. Fallback to local asset
        return loadFallback()
    }

    /**
     * Parses the bundled asset, caches it and returns it; a failure here propagates to the caller
     * of `load`.
     */
    private suspend fun loadFallback(): GenerationsConfig {
        try {
            val parsed: GenerationsConfig = try {
                val json = BufferedReader(
                    assetSource.context.assets.open("generations_v1.json").reader()
                ).use { it.readText() }
                try {
                    Json(builderAction = JsonSettings)
                        .decodeFromString(GenerationsConfig.serializer(), json)
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for $cacheKey")
                    throw IllegalArgumentException("Invalid JSON format for ${GenerationsConfig::class.simpleName}", e)
                }
            } catch (e: Exception) {
                Timber.e("Could not load fallback data from assets: $cacheKey")
                // A missing asset, a read error or the `IllegalArgumentException` from parsing all
                // end up as this `IllegalStateException`.
                throw IllegalStateException("Could not load local fallback data: generations_v1.json", e)
            }

            // Once stored, the asset data is served from the cache, and the remote config is not
            // consulted again.
            repository.valuesMutex.withLock { repository.cachedValues[cacheKey] = parsed }
            return parsed
        } catch (e: Exception) {
            Timber.e("Failed to load data for $cacheKey")
            // Logged, then rethrown unchanged to the caller.
            throw e
        }
    }
}
