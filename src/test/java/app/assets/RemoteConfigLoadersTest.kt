/*
 * Exercises the remote-config loaders against one RemoteConfigCache that wraps
 * FirebaseRemoteConfig. Styles show the lookup order: a cached value first, then a Remote Config
 * value, then the bundled asset, whose result is cached. Malformed remote JSON falls back to the
 * asset, typed fetches give defaults for unparsable or absent keys, and refresh keeps cached
 * entries. parseAspectRatios rejects an entry without exactly two numbers.
 */
package app.assets

import androidx.test.core.app.ApplicationProvider
import app.entities.AspectRatio
import app.entities.ImageEffect
import app.entities.Style
import app.entities.TrialConfigs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote-config loaders: cache first, then Remote Config, then the bundled asset or default. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigLoadersTest {
    /**
     * The same Remote Config instance on which the tests set defaults, so its values reach the
     * loaders.
     */
    private val remote = FirebaseRemoteConfig.getInstance()
    /**
     * The cache is passed twice to each loader and is the object whose cachedValues the tests edit
     * directly.
     */
    private val cache = RemoteConfigCache(remote, ApplicationProvider.getApplicationContext())

    @Test
    fun stylesComeFromCacheThenRemoteConfigThenAsset() = runBlocking {
        // Nothing remote: the bundled styles_v1.json, which is then cached.
        val bundled = StylesLoader(cache, cache).load()
        assertEquals(Style("anime style, ", ", vibrant colors"), bundled["Anime"])
        // Sets a remote styles value after the bundled one was already cached.
        remote.setDefaultsAsync(mapOf("styles_v1" to """{"Ink":{"prepend":"ink, ","append":""}}"""))
        // The cached value still wins over the Remote Config value.
        assertEquals(bundled, StylesLoader(cache, cache).load())
        // Without a cached value, the Remote Config value is read (and not the asset).
        cache.cachedValues.clear()
        // With the cache cleared, the remote JSON is parsed; an empty append string survives as
        // "".
        assertEquals(mapOf("Ink" to Style("ink, ", "")), StylesLoader(cache, cache).load())
    }

    @Test
    fun badRemoteJsonFallsBackToTheAsset() = runBlocking {
        // Malformed JSON under ai_image_effects must make load fall back to the three bundled
        // effects.
        remote.setDefaultsAsync(mapOf("ai_image_effects" to "[{not json"))
        val effects: List<ImageEffect> = AiImageEffectsLoader(cache, cache).load()
        assertEquals(listOf("watercolor", "anime", "together"), effects.map { it.id })
    }

    @Test
    fun everyBundledAssetParses() = runBlocking {
        // The expected counts are those of the bundled assets, because no remote value is set for
        // these keys here.
        assertEquals(5, BackgroundColorsLoader(cache, cache).load().backgroundColors.size)
        assertEquals(3, BackgroundImagesLoader(cache, cache).load().backgroundUrls.size)
        assertEquals(3, PromptHintsLoader(cache, cache).load().size)
        assertEquals(500, GenerationsLoader(cache, cache).load().dailyGenerations)
    }

    @Test
    fun flagsAndVersionsUseTheRemoteValueElseTheirDefault() = runBlocking {
        // force_update_version holds a JSON string rather than a number, so its fetch returns the
        // default 0.
        remote.setDefaultsAsync(mapOf("trial_configs" to """{"monthly":true}""", "force_update_version" to "\"x\""))
        assertEquals(TrialConfigs(monthly = true), TrialConfigsFetch(cache).fetch())
        // Unparsable and absent values give the defaults.
        assertEquals(0L, ForceUpdateVersionFetch(cache).fetch())
        // No value is set for these keys, so the defaults apply: false, false, and
        // showAdOnIAPClose true.
        assertEquals(false, ElbeVanPremiumFetch(cache).fetch())
        assertEquals(false, ExperimentalYearlyFlagLoader(cache)())
        assertTrue(AdConfigLoader(cache).load().showAdOnIAPClose)
    }

    @Test
    fun startDestinationIsTheDefaultTheCacheSets() = runBlocking {
        // With no remote value, the load returns "chat", the default that the cache supplies.
        assertEquals("chat", StartDestinationLoader(cache).load())
    }

    @Test
    fun refreshThatActivatesNothingKeepsCachedValues() = runBlocking {
        // Seeds the cache directly; refresh activates nothing, so the seeded list is what
        // PromptHintsLoader returns.
        cache.cachedValues["prompt_hints"] = listOf("kept")
        cache.refresh()
        assertEquals(listOf("kept"), PromptHintsLoader(cache, cache).load())
    }

    @Test
    fun aspectRatiosNeedTwoNumbersEach() {
        // A two-number array becomes AspectRatio(16, 9), and one short array anywhere makes the
        // whole map throw.
        assertEquals(mapOf("wide" to AspectRatio(16, 9)), cache.parseAspectRatios("""{"wide":[16,9]}"""))
        assertThrows(IllegalArgumentException::class.java) { cache.parseAspectRatios("""{"wide":[16,9],"bad":[1]}""") }
    }
}
