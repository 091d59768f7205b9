/*
 * Decodes and encodes the remote-config and server entities with a Json built from JsonSettings.
 * The tests check which fields fall back to defaults, which are required, which are left out on
 * write, and which wire names are used. A missing required field shows up as
 * MissingFieldException, whose missingFields names what was absent.
 */
package app.entities

import app.assets.JsonSettings
import chat.models.ChatHistoryEntry
import chat.stream.TokenCalculation
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The remote-config and server entities, decoded and encoded through their own serializers. */
class EntitySerializersTest {
    /**
     * All tests share these settings, and the results below depend on them: defaults are skipped
     * on write and unknown keys are ignored on read.
     */
    private val json = Json(builderAction = JsonSettings)

    @Test
    fun adConfigsFillAbsentFlagsWithDefaultsAndWriteOnlyChangedOnes() {
        val decoded = json.decodeFromString(AdConfigs.serializer(), """{"showInterstitialOnChat":false,"showInterstitialOnChatLimit":5}""")
        assertEquals(AdConfigs(showInterstitialOnChat = false, showInterstitialOnChatLimit = 5), decoded)
        // showRewardedOnNano was absent from the input, so it holds its default, true.
        assertEquals(true, decoded.showRewardedOnNano)
        assertEquals("""{"showInterstitialOnChat":false,"showInterstitialOnChatLimit":5}""", json.encodeToString(AdConfigs.serializer(), decoded))
        // An all-default object encodes as an empty object, because only values that differ from
        // their defaults are written.
        assertEquals("{}", json.encodeToString(AdConfigs.serializer(), AdConfigs()))
    }

    @Test
    fun aspectRatioNeedsBothSides() {
        assertEquals(AspectRatio(16, 9), json.decodeFromString(AspectRatio.serializer(), """{"height":9,"width":16}"""))
        // Width alone is not enough: height has no default, so decoding fails and lists it as
        // missing.
        val missing = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(AspectRatio.serializer(), """{"width":16}""")
        }
        assertEquals(listOf("height"), missing.missingFields)
    }

    @Test
    fun trialConfigsDefaultToNoTrialAndWriteOnlyTrials() {
        assertEquals(TrialConfigs(), json.decodeFromString(TrialConfigs.serializer(), "{}"))
        // The unknown key other is skipped, not rejected.
        val weekly = json.decodeFromString(TrialConfigs.serializer(), """{"weekly":true,"other":1}""")
        assertEquals(TrialConfigs(weekly = true), weekly)
        assertEquals("""{"weekly":true}""", json.encodeToString(TrialConfigs.serializer(), weekly))
    }

    @Test
    fun backgroundImagesUseTheirWireName() {
        val images = json.decodeFromString(BackgroundChangerImages.serializer(), """{"background_urls":["https://a/1.png"]}""")
        assertEquals(listOf("https://a/1.png"), images.backgroundUrls)
        // The property name is not accepted as a key; only background_urls fills backgroundUrls,
        // so this input counts as missing it.
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(BackgroundChangerImages.serializer(), """{"backgroundUrls":[]}""")
        }
    }

    @Test
    fun chatStreamResultReadsHistoryAndTokenCounts() {
        val result = json.decodeFromString(
            ChatStreamResult.serializer(),
            """{"updatedHistory":[{"prompt":"hi","response":"hello"}],"tokens":{"image":2,"nano_banana":1}}""",
        )
        assertEquals(listOf(ChatHistoryEntry("hi", "hello")), result.updatedHistory)
        // The wire key nano_banana fills the elbeVan count.
        assertEquals(TokenCalculation(image = 2, elbeVan = 1), result.tokens)
        // tokens has no default, so a result that has history alone fails to decode.
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(ChatStreamResult.serializer(), """{"updatedHistory":[]}""")
        }
    }
}
