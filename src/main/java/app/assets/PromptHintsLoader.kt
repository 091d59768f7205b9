/*
 * Loads a list of prompt hint strings, preferring the remote config value and falling back to a
 * JSON asset bundled with the app. Both paths store the decoded list in the repository's shared
 * cachedValues map under the same key while holding valuesMutex, so once either path succeeds,
 * later calls return the cached list without refreshing. A remote value that is blank, fails to
 * fetch or fails to decode sends the call to the asset, and failures there reach the caller.
 */
package app.assets

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class PromptHintsLoader(
    private val repository: RemoteConfigCache,
    private val host: RemoteConfigCache
) {
    /**
     * One string serves as both the remote config parameter name and the key for this loader's
     * entry in the shared cache.
     */
    private val hintsKey = "prompt_hints"

    suspend fun load(): List<String> {
        // The cache is checked first under the mutex, and a hit returns straight out of load,
        // skipping the network refresh entirely.
        repository.valuesMutex.withLock {
            repository.cachedValues[hintsKey]?.let { return it as List<String> }
        }

        try {
            // Awaiting refresh before reading lets getString see freshly fetched values, and any
            // exception here goes to the generic catch and triggers the fallback.
            repository.refresh()
            val remoteHints = repository.config.getString(hintsKey)
            // A blank string is treated like a failure and falls through to the bundled asset.
            if (remoteHints.isNotBlank()) {
                @Suppress("UNCHECKED_CAST")
                val parsedHints = if (hintsKey == "aspect_ratios") {
                    repository.parseAspectRatios(remoteHints) as List<String>
                } else {
                    try {
                        // The value must be a JSON array of strings, so a two-string array decodes
                        // to a two-element list; malformed input is logged and rethrown as
                        // IllegalArgumentException, which the outer catch turns into a fallback.
                        Json(builderAction = JsonSettings).decodeFromString(
                            ListSerializer(String.serializer()),
                            remoteHints
                        )
                    } catch (e: Exception) {
                        Timber.e("Failed to decode JSON for ${List::class.simpleName}")
                        throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                    }
                }

                // Caching happens only after a successful decode, so a bad remote value is never
                // stored.
                repository.valuesMutex.withLock {
                    repository.cachedValues[hintsKey] = parsedHints
                }
                Timber.d("Prompt hints loaded from Remote Config.")
                return parsedHints
            } else {
                Timber.i("Remote Config returned empty value for prompt_hints. Falling back.")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w("Remote Config fetch failed for prompt hints. Falling back to bundled assets.")
        }
        return loadFallback()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFallback(): List<String> {
        val fileName = "prompt_hints.json"
        try {
            val parsedItems = try {
                // The whole asset is read as text, and use closes the reader even if reading
                // throws.
                val rawJson = host.context.assets.open(fileName).bufferedReader().use { it.readText() }
                try {
                    Json(builderAction = JsonSettings).decodeFromString(
                        ListSerializer(String.serializer()),
                        rawJson
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to decode JSON for ${List::class.simpleName}")
                    throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                }
            } catch (e: Exception) {
                Timber.e("Could not load local fallback asset $fileName")
                throw IllegalStateException("Could not load local fallback data: $fileName", e)
            }

            // The fallback result is cached too, so while the entry stays, later load calls return
            // the bundled hints and don't retry remote config.
            repository.valuesMutex.withLock {
                repository.cachedValues[hintsKey] = parsedItems
            }
            return parsedItems
        } catch (e: Exception) {
            Timber.e("Failed to load prompt hints.")
            throw e
        }
    }
}
