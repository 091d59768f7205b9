package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import app.assets.OnboardingStore
import app.assets.UrlProvider
import app.core.dataStore
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Text to image from the app's start: a returning free user closes the paywall, opens the generator from Home and generates. */
@RunWith(RobolectricTestRunner::class)
class TextToImageFromStartTest {
    private lateinit var backend: BackendStandIn

    @get:Rule(order = 0)
    val returningUser = object : ExternalResource() {
        override fun before() {
            val context = RuntimeEnvironment.getApplication()
            runBlocking { context.dataStore.edit { it.clear(); it[OnboardingStore.ONBOARDING_COMPLETED] = true } }
            backend = BackendStandIn()
            UrlProvider(context).setApiUrl(backend.baseUrl())
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPromptTypedOnTheTextToImageScreenGivesTheGeneratedImage() {
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("Go Premium")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Close").performClick()
        // Home's AI generator card leads to the text-to-image screen.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(rule.activity.getString(R.string.imagegen_desc))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(rule.activity.getString(R.string.imagegen_desc)).performClick()
        rule.waitUntil(15_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("a red fox")
        rule.onNodeWithText(rule.activity.getString(R.string.generate)).performClick()
        // The result screen asks the stand-in for the image and shows it.
        rule.waitUntil(15_000) { rule.onAllNodes(hasContentDescription("Generated Image Preview")).fetchSemanticsNodes().isNotEmpty() }
    }
}
