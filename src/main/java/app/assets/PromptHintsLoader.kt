package app.assets

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Resolves prompt hints from the shared cache, then Remote Config, then the bundled asset.
 * repository supplies the cache and remote values; host supplies only the asset context.
 */
class PromptHintsLoader(
    private val repository: ConfigRepository,
    private val host: ConfigRepository
) {
    private val hintsKey = "prompt_hints"

    suspend fun load(): List<String> {
        // The lock covers only the cache lookup, so refresh runs unlocked; concurrent first calls
        // may each fetch, and the later store wins.
        repository.valuesMutex.withLock {
            repository.cachedValues[hintsKey]?.let { return it as List<String> }
        }

        try {
            repository.refresh()
            val remoteHints = repository.config.getString(hintsKey)
            // A blank remote value is not cached and goes straight to the bundled asset.
            if (remoteHints.isNotBlank()) {
                @Suppress("UNCHECKED_CAST")
                val parsedHints = if (hintsKey == "aspect_ratios") {
                    repository.parseAspectRatios(remoteHints) as List<String>
                } else {
                    try {
                        JsonFactory.create(JsonSettings).decodeFromString(
                            ListSerializer(String.serializer()),
                            remoteHints
                        )
                    } catch (e: Exception) {
                        // This rethrow lands in the outer catch, so malformed remote JSON also
                        // falls back to the asset.
                        AppLogHolder.logger.logError("Failed to decode JSON for ${List::class.simpleName}")
                        throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                    }
                }

                // Caching here lets later calls skip refresh.
                repository.valuesMutex.withLock {
                    repository.cachedValues[hintsKey] = parsedHints
                }
                AppLogHolder.logger.logDebug("Prompt hints loaded from Remote Config.")
                return parsedHints
            } else {
                AppLogHolder.logger.logInfo("Remote Config returned empty value for prompt_hints. Falling back.")
            }
        } catch (e: Exception) {
            AppLogHolder.logger.logWarn("Remote Config fetch failed for prompt hints. Falling back to bundled assets.")
        }
        return loadFallback()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFallback(): List<String> {
        val fileName = "prompt_hints.json"
        try {
            val parsedItems = try {
                val rawJson = host.context.assets.open(fileName).bufferedReader().use { it.readText() }
                try {
                    JsonFactory.create(JsonSettings).decodeFromString(
                        ListSerializer(String.serializer()),
                        rawJson
                    )
                } catch (e: Exception) {
                    AppLogHolder.logger.logError("Failed to decode JSON for ${List::class.simpleName}")
                    throw IllegalArgumentException("Invalid JSON format for ${List::class.simpleName}", e)
                }
            } catch (e: Exception) {
                AppLogHolder.logger.logError("Could not load local fallback asset $fileName")
                throw IllegalStateException("Could not load local fallback data: $fileName", e)
            }

            repository.valuesMutex.withLock {
                repository.cachedValues[hintsKey] = parsedItems
            }
            return parsedItems
        } catch (e: Exception) {
            AppLogHolder.logger.logError("Failed to load prompt hints.")
            throw e
        }
    }
}
