package app.assets

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import logging.Log

/**
 * Returns the remote force-update version, caching the first outcome so later calls skip the
 * network refresh.
 */
class ForceUpdateVersionFetch(
    private val repository: RemoteConfigCache,
) {
    private val versionKey = "force_update_version"

    suspend fun fetch(): Long {
        // The lock is dropped during the refresh, so concurrent first calls may both fetch and
        // both write the cache.
        return repository.valuesMutex.withLock {
            repository.cachedValues[versionKey] as Long?
        } ?: run {
            try {
                repository.refresh()
                val json = repository.config.getString(versionKey)
                if (json.isBlank()) {
                    // A blank value goes straight to the default below, without a warning
                    Log.adapter.verbose()
                } else {
                    // The key is fixed, so the JSON branch always runs.
                    val result: Long = when (versionKey) {
                        "aspect_ratios" -> repository.parseAspectRatios(json) as Long
                        else -> {
                            try {
                                Json(builderAction = JsonSettings)
                                    .decodeFromString<Long>(json)
                            } catch (e: Exception) {
                                Log.adapter.error()
                                // Caught below, which turns a malformed value into the default 0.
                                throw IllegalArgumentException(
                                    "Invalid JSON format for ${Long::class.simpleName}",
                                    e
                                )
                            }
                        }
                    }
                    repository.valuesMutex.withLock { repository.cachedValues[versionKey] = result }
                    Log.adapter.info()
                    // Non-local return out of fetch, bypassing the default path.
                    return result
                }
            } catch (e: Exception) {
                Log.adapter.warn()
            }
            try {
                // Cached, so after a failed or blank fetch later calls keep returning 0 until the
                // cache entry changes.
                val default: Long = 0L
                repository.valuesMutex.withLock {
                    repository.cachedValues[versionKey] = default
                }
                default
            } catch (e: Exception) {
                Log.adapter.error()
                throw e
            }
        }
    }
}
