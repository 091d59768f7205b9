/*
 * Reads the force-update version as a Long through the shared RemoteConfigCache, returning the
 * entry in cachedValues when one exists. On a miss it refreshes, decodes the key's string as JSON
 * and stores the result under valuesMutex. A blank value, a failed refresh or a bad decode falls
 * back to 0L, which is cached as well, so later calls skip the refresh. Cancellation is the one
 * failure passed through unchanged.
 */
package app.assets

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import timber.log.Timber

class ForceUpdateVersionFetch(
    private val repository: RemoteConfigCache,
) {
    private val versionKey = "force_update_version"

    suspend fun fetch(): Long {
        return repository.valuesMutex.withLock {
            // Null for an absent entry, which leads into the run block.
            repository.cachedValues[versionKey] as Long?
        } ?: run {
            try {
                repository.refresh()
                val json = repository.config.getString(versionKey)
                if (json.isBlank()) {
                    // A blank value goes straight to the default below, without a warning
                    Timber.v("Remote config value for $versionKey is blank")
                } else {
                    val result: Long = when (versionKey) {
                        "aspect_ratios" -> repository.parseAspectRatios(json) as Long
                        else -> {
                            try {
                                Json(builderAction = JsonSettings)
                                    .decodeFromString<Long>(json)
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to decode $versionKey")
                                // The outer handler catches this, so non-numeric text ends as the
                                // cached 0L default.
                                throw IllegalArgumentException(
                                    "Invalid JSON format for ${Long::class.simpleName}",
                                    e
                                )
                            }
                        }
                    }
                    repository.valuesMutex.withLock { repository.cachedValues[versionKey] = result }
                    Timber.d("Loaded $versionKey from remote config")
                    // Leaves fetch directly, so the default block runs only after a blank value or
                    // a failure.
                    return result
                }
            } catch (e: CancellationException) {
                // Rethrown ahead of the general handler, so a cancelled coroutine stops instead of
                // caching 0L as the version.
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Failed to load remote config value for $versionKey")
            }
            try {
                val default: Long = 0L
                repository.valuesMutex.withLock {
                    repository.cachedValues[versionKey] = default
                }
                default
            } catch (e: Exception) {
                Timber.e(e, "Failed to store default remote config value for $versionKey")
                // Rethrown so the caller sees the failure instead of an uncached default.
                throw e
            }
        }
    }
}
