package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.onNodeWithContentDescription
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

/** A premium user's start: the billing stand-in, set to paid by the test, reports the monthly plan; no paywall, and Home's drawer shows the premium allowance. */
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
    }
}
