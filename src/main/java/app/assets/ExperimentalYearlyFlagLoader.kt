/*
 * Resolves the show_experimental_yearly_plan Boolean from RemoteConfigCache, checking the shared
 * cachedValues map first under valuesMutex. On a miss it calls refresh, reads the raw string,
 * decodes it as JSON and stores the result back in the shared map. Blank values, decode failures
 * and other exceptions, except cancellation, fall through to a default of false. That default is
 * also cached, so later calls return it until a successful refresh clears the map.
 */
package app.assets

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

class ExperimentalYearlyFlagLoader(
    private val cache: RemoteConfigCache,
) {

    private val flagKey: String = KEY

    suspend operator fun invoke(): Boolean {
        cache.valuesMutex.withLock {
            // A cached hit returns without refreshing, so the stored value persists until
            // RemoteConfigCache.refresh clears the map.
            cache.cachedValues[flagKey]?.let { return it as Boolean }
        }

        try {
            cache.refresh()
            val raw = cache.config.getString(flagKey)
            if (raw.isBlank()) {
                Timber.v("Remote config value is blank")
            } else {
                // The aspect ratio key is stored as a parsed map instead of a JSON value.
                val value: Boolean = if (flagKey == "aspect_ratios") {
                    cache.parseAspectRatios(raw) as Boolean
                } else {
                    try {
                        // For example raw "true" yields true, while "yes" fails decoding and the
                        // IllegalArgumentException is caught below, giving false.
                        Json { ignoreUnknownKeys = true }.decodeFromString<Boolean>(raw)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to decode ${Boolean::class.simpleName}")
                        throw IllegalArgumentException("Invalid JSON format for ${Boolean::class.simpleName}", e)
                    }
                }

                cache.valuesMutex.withLock {
                    cache.cachedValues[flagKey] = value
                }
                Timber.d("Loaded remote config value")

                return value
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not turned into the cached
            // default.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to load remote config value")
        }

        try {
            val value = false

            cache.valuesMutex.withLock {
                cache.cachedValues[flagKey] = value
            }

            return value
        } catch (e: Exception) {
            Timber.e(e, "Failed to store default remote config value")
            throw e
        }
    }

    private companion object {
        const val KEY = "show_experimental_yearly_plan"
    }
}
