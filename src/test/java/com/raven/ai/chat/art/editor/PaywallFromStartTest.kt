package com.raven.ai.chat.art.editor

import ads.rewarded.ConsentManager
import ads.rewarded.InterstitialManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.assets.RemoteConfigCache
import app.core.BillingManager
import app.core.PaidBillingClient
import app.core.SettingsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The paywall from the app's start: consent and the ads come first; the plan sheet lists the billing
 * stand-in's plans, a picked plan's purchase fails unpaid, shows it, and retries; Home's tools open it
 * with their own trigger, and there a purchase that the test's billing client lets through passes it.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallFromStartTest : AppStart(onboardingDone = true) {
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    /** Picks the plan with that title on the sheet and taps the sheet's continue (its trial's name when it has one). */
    private fun buy(title: String) {
        rule.onNodeWithText(title).performScrollTo().performClick()
        rule.onNode(hasText("Continue") or hasText("-day free trial", substring = true)).performScrollTo().performClick()
    }

    private fun lastIapClick() = FirebaseAnalytics.getInstance(rule.activity).events.last { it.first == "iap_clicked" }.second!!

    @Test
    fun aPlanPickedOnThePaywallFailsUnpaidAndCanBeRetried() {
        waitFor(PLAN_SHEET)
        // MainActivity asked for consent first; the ad SDK then started and filled the interstitial slot.
        assertTrue(ConsentManager.getInstance().initialized)
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        // The sheet lists the stand-in's monthly and weekly plans with their price per week and what premium gives.
        waitFor("Monthly Plan")
        waitFor(hasText("per week", substring = true))
        waitFor("✓ No ads")
        buy("Weekly Plan")
        waitFor(hasText("Purchase failed", substring = true))
        // The tap is logged with the paywall's trigger and the picked plan.
        assertEquals("onboarding", lastIapClick().getString("trigger"))
        assertEquals("weekly", lastIapClick().getString("plan_period_clicked"))
        rule.onNodeWithTag("retry").performScrollTo().performClick()
        waitFor(hasText("Purchase failed", substring = true))
        assertFalse(runBlocking { settings.isPremium() })
        rule.onNodeWithText("Close").performScrollTo().performClick()
        // From Home's tools, Nano Banana (the prompt edit) is premium where the remote flag says so: it opens the paywall with its own trigger.
        GlobalContext.get().get<RemoteConfigCache>().cachedValues["is_nano_banana_premium"] = true
        openTool("Nano Banana 🍌 ")
        waitFor("Monthly Plan")
        // A purchase that goes through (the test's billing client) makes the user premium and closes the paywall.
        val billing = GlobalContext.get().get<BillingManager>()
        rule.runOnUiThread { billing.billingClient = PaidBillingClient(billing, "plan_monthly"); billing.whenReady {} }
        buy("Monthly Plan")
        rule.waitUntil(15_000) { runBlocking { settings.isPremium() } }
        assertEquals("tools_screen_nano", lastIapClick().getString("trigger"))
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(PLAN_SHEET)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun nanoBananaIsOpenToAFreeUserWhileTheRemoteFlagLeavesItFree() {
        // Remote Config's stand-in gives no is_nano_banana_premium: ElbeVanPremiumFetch's default, false.
        closePaywall()
        openTool("Nano Banana 🍌 ")
        waitFor("Image Edit")
        rule.onNodeWithText(PLAN_SHEET).assertDoesNotExist()
    }
}
