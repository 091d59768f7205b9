package com.raven.ai.chat.art.editor

import ads.rewarded.ConsentManager
import ads.rewarded.InterstitialManager
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** The paywall from the app's start: consent and the ads come first; a picked plan's purchase fails unpaid, shows it, and retries; Home's tools open it with their own trigger. */
@RunWith(RobolectricTestRunner::class)
class PaywallFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPlanPickedOnThePaywallFailsUnpaidAndCanBeRetried() {
        waitFor("Go Premium")
        // MainActivity asked for consent first; the ad SDK then started and filled the interstitial slot.
        assertTrue(ConsentManager.getInstance().initialized)
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        rule.onNodeWithTag("plan_weekly_plan").performClick()
        rule.onNodeWithTag("purchase").performClick()
        waitFor(hasText("Purchase failed", substring = true))
        // The tap is logged with the paywall's trigger and the picked plan.
        val clicked = FirebaseAnalytics.getInstance(rule.activity).events.last { it.first == "iap_clicked" }.second!!
        assertEquals("onboarding", clicked.getString("trigger"))
        assertEquals("weekly", clicked.getString("plan_period_clicked"))
        rule.onNodeWithTag("retry").performClick()
        waitFor(hasText("Purchase failed", substring = true))
        assertFalse(runBlocking { GlobalContext.get().get<SettingsRepository>().isPremium() })
        rule.onNodeWithText("Close").performClick()
        // From Home's tools, Nano Banana (the prompt edit) is premium: it opens the paywall with its own trigger.
        openTool("Nano Banana 🍌 ")
        // Its plans come from the billing client once it has answered.
        waitFor(hasTestTag("plan_weekly_plan"))
        rule.onNodeWithTag("plan_weekly_plan").performClick()
        rule.onNodeWithTag("purchase").performClick()
        waitFor(hasText("Purchase failed", substring = true))
        val nano = FirebaseAnalytics.getInstance(rule.activity).events.last { it.first == "iap_clicked" }.second!!
        assertEquals("tools_screen_nano", nano.getString("trigger"))
    }
}
