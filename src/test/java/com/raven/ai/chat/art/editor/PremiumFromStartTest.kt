package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.BillingManager
import app.core.PaidBillingClient
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A premium user's start: the billing stand-in, set to paid by the test, reports the monthly plan; no paywall, Home's drawer shows the premium allowance, and the photo editor saves a result without an ad. */
@RunWith(RobolectricTestRunner::class)
class PremiumFromStartTest : AppStart(onboardingDone = true) {
    @get:Rule(order = 0)
    val paid = object : ExternalResource() {
        override fun before() {
            val billing = GlobalContext.get().get<BillingManager>()
            billing.billingClient = PaidBillingClient(billing, "plan_monthly")
        }
    }

    @Test
    fun aPremiumUserGoesStraightHomeWithThePremiumAllowance() {
        waitFor(text(R.string.home_chat))
        rule.onNodeWithText(PLAN_SHEET).assertDoesNotExist()
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(rule.activity.getString(R.string.usage_generations, 0, 500))
        rule.onNodeWithText(text(R.string.settings_premium)).assertDoesNotExist()
        // The photo editor's save goes straight to the gallery: no interstitial, save sheet, rewarded ad or paywall.
        Espresso.pressBack()
        enhanceAPickedPhoto()
        rule.onNodeWithContentDescription("Download").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Image saved to gallery" }
        rule.onNodeWithText("Watch Ad").assertDoesNotExist()
        rule.onNodeWithText("Go Premium").assertDoesNotExist()
    }
}
