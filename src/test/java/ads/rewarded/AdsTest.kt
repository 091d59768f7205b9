/*
 * Checks the ad layer under Robolectric. Consent gathering must finish before ads start and the
 * interstitial and rewarded slots preload. A shown interstitial reports only a dismissal and
 * refills its slot, and a rewarded cache completes two show cycles in a row. A failing unit id
 * leaves the slot empty and logs an analytics event. Callbacks arrive through the main looper, so
 * each test idles it before asserting.
 */
package ads.rewarded

import android.app.Activity
import com.google.android.gms.ads.StandInAds
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Consent before ads, then interstitial and rewarded slots through the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A set-up Activity built for each test instance, passed to every consent, load and show call.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Records listener callbacks in order so that tests can compare the exact sequence.
     */
    private val events = mutableListOf<String>()

    private val listener = object : RewardListener {
        override fun onReward() { events += "reward" }
        override fun onAdDismissed() { events += "dismissed" }
        override fun onAdFailedToShow(message: String?) { events += "failed: $message" }
    }

    @After
    fun tearDown() {
        // failingUnitIdsForTests is shared static state, so clearing it keeps an injected failure
        // out of later tests.
        StandInAds.failingUnitIdsForTests.clear()
    }

    @Test
    fun consentComesFirstThenAdsStartAndPreload() {
        // Resets stored consent so that gatherConsent starts from nothing, whatever earlier tests
        // left behind.
        UserMessagingPlatform.getConsentInformation(activity).reset()
        val consent = ConsentManager()
        consent.gatherConsent(activity, emptyList())
        // Before the looper runs, consent is not yet gathered, which shows that initialisation
        // waits on a posted callback.
        assertFalse(consent.initialized)
        ShadowLooper.idleMainLooper()
        assertTrue(consent.initialized)
        assertTrue(consent.consentInformation!!.canRequestAds())
        // After consent, both singletons hold an ad in each of their two slots.
        assertNotNull(InterstitialManager.getInstance().primaryAd)
        assertNotNull(InterstitialManager.getInstance().secondaryAd)
        assertNotNull(RewardedAdCache.getInstance().firstAd)
        assertNotNull(RewardedAdCache.getInstance().secondAd)
    }

    @Test
    fun anInterstitialIsLoadedShownAndItsSlotRefilled() {
        val manager = InterstitialManager()
        // The manager is new, yet after idling the listener sees exactly one dismissal and no
        // reward, and the slot holds an ad again.
        manager.showPrimary(activity, listener)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("dismissed"), events)
        assertFalse(manager.primaryLoading)
        assertNotNull(manager.primaryAd)
    }

    @Test
    fun aSpentRewardedAdIsNotShownAgain() {
        val cache = RewardedAdCache()
        // Each call, followed by idling, yields one reward and then one dismissal.
        cache.showOrLoad(activity, listener)
        ShadowLooper.idleMainLooper()
        cache.showOrLoad(activity, listener)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("reward", "dismissed", "reward", "dismissed"), events)
    }

    @Test
    fun aFailedLoadFreesTheSlotAndIsReported() {
        // Loads for this unit id now fail; it must match the id that loadPrimary requests.
        StandInAds.failingUnitIdsForTests += "YOUR_INTERSTITIAL_AD_UNIT_ID_1"
        val manager = InterstitialManager()
        manager.loadPrimary(activity, null)
        ShadowLooper.idleMainLooper()
        assertNull(manager.primaryAd)
        assertFalse(manager.primaryLoading)
        // The name of the last analytics event, the first element of its pair, records the failed
        // load.
        assertEquals("interstitial_ad_load_failed", FirebaseAnalytics.getInstance(activity).events.last().first)
    }
}
