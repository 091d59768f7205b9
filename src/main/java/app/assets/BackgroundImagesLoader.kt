/*
 * Loads a background images configuration, trying an in-memory cache first, then the remote config
 * string, then a bundled asset file. All three stages share one entry in
 * `repository.cachedValues`, guarded by `repository.valuesMutex`, so whichever source succeeds
 * first is what later calls return. A blank or unparsable remote value leads to the asset, and
 * only a failure of the asset stage reaches the caller.
 */
package app.assets

import app.entities.BackgroundChangerImages as BackgroundImagesConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.BufferedReader

/**
 * Cloud-first loader for background images list with local in-memory cache and local fallback.
 *
 * Config key used: "background_images"
 * Fallback asset: assets/bg_images.json
 */
class BackgroundImagesLoader(
    private val repository: RemoteConfigCache,
    private val assetSource: RemoteConfigCache,
) {
    /**
     * Serves as both the remote config key and the slot in the shared cache map.
     */
    private val cacheKey = "background_images"

    suspend fun load(): BackgroundImagesConfig {
        // 1. Return cached if available
        repository.valuesMutex.withLock {
            // This return leaves `load` from inside the inline `withLock` lambda, and `withLock`
            // still releases the mutex on the way out.
            repository.cachedValues[cacheKey]?.let { return it as BackgroundImagesConfig }
        }

        // 2. Try cloud first
        try {
            // Any exception from here on, except cancellation, is caught below and sends control
            // to the asset fallback.
            repository.refresh()
            val jsonString = repository.config.getString(cacheKey)
            // A blank value is neither parsed nor cached; control falls out of the `try` into
            // `loadFallback`.
            if (jsonString.isBlank()) {
                Timber.v("Remote Config value for $cacheKey is empty")
            } else {
                val parsed: BackgroundImagesConfig = if (cacheKey == "aspect_ratios") {
                    repository.parseAspectRatios(jsonString) as BackgroundImagesConfig
                } else {
                    try {
                        Json(builderAction = JsonSettings)
                            .decodeFromString(BackgroundImagesConfig.serializer(), jsonString)
                    } catch (e: Exception) {
                        Timber.e("Failed to parse JSON for $cacheKey")
                        // This wrapped exception is caught by the generic handler below, so bad
                        // remote JSON also ends in the fallback.
                        throw IllegalArgumentException("Invalid JSON format for ${BackgroundImagesConfig::class.simpleName}", e)
                    }
                }
                // The lock is released between the cache check and this store, so two concurrent
                // callers can both refresh, and the later write replaces the earlier one.
                repository.valuesMutex.withLock { repository.cachedValues[cacheKey] = parsed }
                Timber.d("Loaded $cacheKey from remote config")
                return parsed
            }
        } catch (e: CancellationException) {
            // Rethrown first so that coroutine cancellation is not treated as a remote failure and
            // turned into an asset read.
            throw e
        } catch (e: Exception) {
            Timber.w("Error loading data from Remote Config for $cacheKey. Falling back to local assets.")
        }

        // 3. Fallback to local asset
        return loadFallback()
    }

    /**
     * Reads and parses the bundled JSON, caches the result and returns it; this is the last
     * source, so its errors go to the caller.
     */
    private suspend fun loadFallback(): BackgroundImagesConfig {
        try {
            val parsed: BackgroundImagesConfig = try {
                val json = BufferedReader(
                    assetSource.context.assets.open("bg_images.json").reader()
                ).use { it.readText() }
                try {
                    Json(builderAction = JsonSettings)
                        .decodeFromString(BackgroundImagesConfig.serializer(), json)
                } catch (e: Exception) {
                    Timber.e("Failed to parse JSON for $cacheKey")
                    throw IllegalArgumentException("Invalid JSON format for ${BackgroundImagesConfig::class.simpleName}", e)
                }
            } catch (e: Exception) {
                Timber.e("Could not load fallback data from assets: $cacheKey")
                // Both read errors and the parse error above are rewrapped here, so every asset
                // failure surfaces as `IllegalStateException`.
                throw IllegalStateException("Could not load local fallback data: bg_images.json", e)
            }

            // Caching the asset copy means later `load` calls return it without retrying the
            // remote config.
            repository.valuesMutex.withLock { repository.cachedValues[cacheKey] = parsed }
            return parsed
        } catch (e: Exception) {
            Timber.e("Failed to load data for $cacheKey")
            throw e
        }
    }
}
