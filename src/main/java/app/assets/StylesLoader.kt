/*
 * Loads the style catalogue as a map from string keys to Style, trying the remote config value
 * first and the bundled styles_v1.json asset second. Results decoded on either path are written to
 * the repository's shared cachedValues under stylesKey while valuesMutex is held, and later calls
 * return that entry without any refresh. Blank, unreachable or undecodable remote values all lead
 * to the asset, and failures reading or decoding the asset propagate to the caller.
 */
package app.assets

import app.entities.Style
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class StylesLoader(
    private val repository: RemoteConfigCache,
    private val host: RemoteConfigCache
) {
    /**
     * The same string names the remote parameter and the cache entry, and with a .json suffix it
     * matches the bundled file name.
     */
    private val stylesKey = "styles_v1"

    suspend fun load(): Map<String, Style> {
        // A cache hit returns from load directly, so once styles are stored, no refresh or decode
        // happens again.
        repository.valuesMutex.withLock {
            repository.cachedValues[stylesKey]?.let { return it as Map<String, Style> }
        }

        try {
            // Awaiting refresh first lets getString read freshly fetched values, and an exception
            // from it falls to the generic catch below.
            repository.refresh()
            val remoteStyles = repository.config.getString(stylesKey)
            if (remoteStyles.isNotBlank()) {
                @Suppress("UNCHECKED_CAST")
                val parsedStyles = if (stylesKey == "aspect_ratios") {
                    repository.parseAspectRatios(remoteStyles) as Map<String, Style>
                } else {
                    try {
                        // The value must be a JSON object whose property values decode as Style,
                        // so an object with two properties yields a two-entry map keyed by the
                        // property names; decode errors are logged and rethrown as
                        // IllegalArgumentException, which sends load to the fallback.
                        Json(builderAction = JsonSettings).decodeFromString(
                            MapSerializer(String.serializer(), Style.serializer()),
                            remoteStyles
                        )
                    } catch (e: Exception) {
                        Timber.e("Failed to decode JSON for ${Map::class.simpleName}")
                        throw IllegalArgumentException("Invalid JSON format for ${Map::class.simpleName}", e)
                    }
                }

                // The map is stored only after decoding succeeds, so an invalid remote payload
                // never enters the cache.
                repository.valuesMutex.withLock {
                    repository.cachedValues[stylesKey] = parsedStyles
                }
                Timber.d("Styles loaded from Remote Config.")
                return parsedStyles
            } else {
                Timber.i("Remote Config returned empty value for styles_v1. Falling back.")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w("Remote Config fetch failed for styles. Falling back to bundled assets.")
        }
        return loadFallback()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFallback(): Map<String, Style> {
        val fileName = "styles_v1.json"
        try {
            val parsedItems = try {
                // The asset is read fully into memory, and use closes the reader on success or
                // failure.
                val rawJson = host.context.assets.open(fileName).bufferedReader().use { it.readText() }
                try {
                    Json(builderAction = JsonSettings).decodeFromString(
                        MapSerializer(String.serializer(), Style.serializer()),
                        rawJson
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to decode JSON for ${Map::class.simpleName}")
                    throw IllegalArgumentException("Invalid JSON format for ${Map::class.simpleName}", e)
                }
            } catch (e: Exception) {
                Timber.e("Could not load local fallback asset $fileName")
                throw IllegalStateException("Could not load local fallback data: $fileName", e)
            }

            // Caching the bundled styles means later calls keep returning them instead of retrying
            // remote config.
            repository.valuesMutex.withLock {
                repository.cachedValues[stylesKey] = parsedItems
            }
            return parsedItems
        } catch (e: Exception) {
            Timber.e("Failed to load styles.")
            throw e
        }
    }
}
