package app.assets

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import timber.log.Timber
import app.entities.TrialConfigs as AppConfig

class TrialConfigsFetch(
    private val repository: RemoteConfigCache,
) {
    private val configKey = "trial_configs"

    /**
     * Reads the trial settings as a TrialConfigs object through the shared RemoteConfigCache,
     * returning the entry in cachedValues when one exists. On a miss it refreshes, decodes the
     * key's JSON string into the object and caches it under valuesMutex. A blank value, a failed
     * refresh or a bad decode falls back to a TrialConfigs built with no arguments, which is
     * cached too, so later calls skip the refresh.
     */
    suspend fun fetch(): AppConfig {
        return repository.valuesMutex.withLock {
            repository.cachedValues[configKey] as AppConfig?
        } ?: run {
            try {
                repository.refresh()
                val json = repository.config.getString(configKey)
                if (json.isBlank()) {
                    // A blank value goes straight to the default below, without a warning
                    Timber.v("Remote config value for $configKey is blank")
                } else {
                    val result: AppConfig = when (configKey) {
                        "aspect_ratios" -> repository.parseAspectRatios(json) as AppConfig
                        else -> {
                            try {
                                Json(builderAction = JsonSettings)
                                    .decodeFromString<AppConfig>(json)
                            } catch (e: Exception) {
                                Timber.e(e, "Failed to decode $configKey")
                                // Caught by the outer handler, so malformed JSON ends as the
                                // cached default object.
                                throw IllegalArgumentException(
                                    "Invalid JSON format for ${AppConfig::class.simpleName}",
                                    e
                                )
                            }
                        }
                    }
                    repository.valuesMutex.withLock { repository.cachedValues[configKey] = result }
                    Timber.d("Loaded $configKey from remote config")
                    // Leaves fetch directly, skipping the default block.
                    return result
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to load remote config value for $configKey")
            }
            try {
                val default: AppConfig = AppConfig()
                repository.valuesMutex.withLock {
                    repository.cachedValues[configKey] = default
                }
                default
            } catch (e: Exception) {
                Timber.e(e, "Failed to store default remote config value for $configKey")
                // Rethrown so the caller sees the failure instead of an uncached default.
                throw e
            }
        }
    }
}
