/*
 * Resolves the ad config in three steps: the shared cache in RemoteConfigCache, then a refresh
 * followed by a read of the remote string, then a default instance. Every value it produces is
 * stored in cachedValues under valuesMutex. Later calls therefore return the cached value without
 * touching the remote source.
 */
package app.assets

import app.entities.AdConfigs as AdConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Logic for specifically loading ad-related configs.
 */
class AdConfigLoader(private val config: RemoteConfigCache) {

    private val configKey = "ad_configs"

    suspend fun load(): AdConfig {
        // The lock covers only this read and is released before any refresh. Two callers that miss
        // at the same time can both fetch, and the later write replaces the earlier one.
        val currentConfig = config.valuesMutex.withLock { config.cachedValues[configKey] }
        if (currentConfig != null) return currentConfig as AdConfig

        val fetched = try {
            config.refresh()
            fetchConfig(configKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w("Failed to load remote config for $configKey, using default")
            null
        }
        return fetched ?: createDefault(configKey)
    }

    private suspend fun fetchConfig(key: String): AdConfig? {
        val remoteConfigData = config.config.getString(key)

        // A blank remote string returns null, and load turns that null into the default config.
        if (remoteConfigData.isBlank()) {
            Timber.d("No remote config found for $key")
            return null
        }

        // Special handling for aspect_ratios which needs custom parsing
        val value = if (key == "aspect_ratios") {
            config.parseAspectRatios(remoteConfigData) as AdConfig
        } else {
            try {
                Json.decodeFromString<AdConfig>(remoteConfigData)
            } catch (e: Exception) {
                Timber.e("Failed to parse ${AdConfig::class.simpleName} for $key")
                // Parse failures surface as IllegalArgumentException, which load catches, logs and
                // replaces with the default.
                throw IllegalArgumentException("Invalid JSON format for ${AdConfig::class.simpleName}", e)
            }
        }

        config.valuesMutex.withLock { config.cachedValues[key] = value }
        Timber.v("Fetched remote config for $key: $value")
        return value
    }

    private suspend fun createDefault(key: String): AdConfig {
        try {
            val defaultConfig = AdConfig()
            // The default is cached too, so after one failed fetch later load calls find it in the
            // cache and do not fetch again.
            config.valuesMutex.withLock { config.cachedValues[key] = defaultConfig }
            return defaultConfig
        } catch (e: Exception) {
            Timber.e("Failed to create default config for $key")
            throw e
        }
    }
}
