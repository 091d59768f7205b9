/*
 * Reads a Boolean flag through the shared RemoteConfigCache, returning the entry in cachedValues
 * if present. On a miss it refreshes the config, decodes the key's string as JSON and caches the
 * result. A blank value, a failed refresh or a bad decode all fall back to false, which is cached
 * too, so later calls skip the refresh. The lock is released between lookup and store, so
 * concurrent first calls may each refresh.
 */
package app.assets

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import timber.log.Timber

class ElbeVanPremiumFetch(
    private val repository: RemoteConfigCache,
) {
    private val premiumKey = "is_nano_banana_premium"

    suspend fun fetch(): Boolean {
        return repository.valuesMutex.withLock {
            // An absent entry gives null, which sends control into the run block below.
            repository.cachedValues[premiumKey] as Boolean?
        } ?: run {
            try {
                repository.refresh()
                val json = repository.config.getString(premiumKey)
                if (json.isBlank()) {
                    // A blank value goes straight to the default below, without a warning
                    Timber.v("Remote config value for $premiumKey is blank")
                } else {
                    val result: Boolean = when (premiumKey) {
                        "aspect_ratios" -> repository.parseAspectRatios(json) as Boolean
                        else -> {
                            try {
                                Json(builderAction = JsonSettings)
                                    .decodeFromString<Boolean>(json)
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to decode $premiumKey")
                                // This is caught by the outer handler, so text that is not a JSON
                                // boolean ends as the cached false default.
                                throw IllegalArgumentException(
                                    "Invalid JSON format for ${Boolean::class.simpleName}",
                                    e
                                )
                            }
                        }
                    }
                    repository.valuesMutex.withLock { repository.cachedValues[premiumKey] = result }
                    Timber.d("Loaded $premiumKey from remote config")
                    // Returns from fetch itself, skipping the default block.
                    return result
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to load remote config value for $premiumKey")
            }
            try {
                val default: Boolean = false
                repository.valuesMutex.withLock {
                    repository.cachedValues[premiumKey] = default
                }
                default
            } catch (e: Exception) {
                Timber.e(e, "Failed to store default remote config value for $premiumKey")
                // Rethrown so the caller sees the failure instead of an uncached default.
                throw e
            }
        }
    }
}
