/*
 * Wraps FirebaseRemoteConfig with a rate-limited refresh and a shared value cache that loaders
 * such as ExperimentalYearlyFlagLoader read and write. The constructor applies fetch settings and
 * an in-app default without waiting for either task. refresh serializes fetches with fetchMutex
 * and, on a successful activation, clears cachedValues under valuesMutex so that later loads
 * decode the newly active values. parseAspectRatios turns a JSON object of two-integer arrays into
 * AspectRatio entries.
 */
package app.assets

import android.content.Context
import app.entities.AspectRatio
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

class RemoteConfigCache(
    internal val config: FirebaseRemoteConfig,
    internal val context: Context,
) {

    /**
     * Stays 0 until a refresh succeeds, so the first call passes the interval check; failed or
     * timed-out fetches leave it unchanged and can be retried on the next call.
     */
    private var lastFetchTime: Long = 0

    /**
     * Local five-minute gate (300,000 ms) checked in refresh, separate from the one-hour interval
     * given to Firebase in init.
     */
    private val minimumFetchInterval: Long = TimeUnit.MINUTES.toMillis(5)
    private val fetchTimeout: Long = 10_000L

    private val fetchMutex = Mutex()
    internal val cachedValues = mutableMapOf<String, Any?>()
    internal val valuesMutex = Mutex()

    init {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3_600L)
            .setFetchTimeoutInSeconds(10L)
            .build()
        config.setConfigSettingsAsync(settings)
        val defaults = mapOf(
            "start_home_destination" to "chat",
        )
        // getString returns "chat" for start_home_destination when no remote value is active.
        config.setDefaultsAsync(defaults)
    }

    // Fetches and activates remote values at most once per interval; cached values are cleared on success.
    internal suspend fun refresh() {
        fetchMutex.withLock {

            val now = System.currentTimeMillis()
            // Example: after a success at 1,000,000 ms, a call at 1,200,000 ms sees 200,000 <
            // 300,000 and returns without fetching.
            if (now - lastFetchTime < minimumFetchInterval) {
                Timber.d("Skipping remote config refresh to avoid rate limiting")
                return
            }

            try {
                Timber.d("Starting remote config refresh")
                // A timeout yields null, which is handled the same as a false status below.
                val status: Boolean? = withTimeoutOrNull(fetchTimeout) {
                    this@RemoteConfigCache.config.fetchAndActivate().await()
                }

                if (status != true) {
                    Timber.v("Remote config refresh failed or timed out")
                    return
                } else {
                    lastFetchTime = now
                    Timber.i("Remote config refreshed")

                    valuesMutex.withLock {
                        cachedValues.clear()
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Remote config refresh failed")
            }
        }
    }

    fun parseAspectRatios(input: String): Map<String, AspectRatio> {
        try {
            val tempMap = try {
                Json { ignoreUnknownKeys = true }.decodeFromString<Map<String, List<Int>>>(input)
            } catch (e: Exception) {
                Timber.e(e, "Failed to decode ${Map::class.simpleName}")
                throw IllegalArgumentException("Invalid JSON format for ${Map::class.simpleName}", e)
            }

            return tempMap.mapValues { (key, value) ->
                if (value.size == 2) {
                    AspectRatio(value[0], value[1])
                } else {
                    throw IllegalArgumentException("Invalid aspect ratio format for key: $key")
                }
            }
        } catch (e: Exception) {
            // Decode failures are logged here as well as above before being rethrown to the
            // caller.
            Timber.e(e, "Failed to parse aspect ratios")
            throw e
        }
    }
}
