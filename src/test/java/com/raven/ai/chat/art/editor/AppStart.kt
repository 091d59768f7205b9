package com.raven.ai.chat.art.editor

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import app.assets.OnboardingStore
import app.assets.UrlProvider
import app.core.dataStore
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * MainActivity started as a user meets it, with the backend stand-in on this machine: the stored state
 * is cleared first, and onboardingDone marks onboarding as done (a returning user).
 */
abstract class AppStart(private val onboardingDone: Boolean) {
    private lateinit var backend: BackendStandIn

    /** The stored state and the backend address pointed at the stand-in, before the activity starts. */
    @get:Rule(order = 0)
    val storedState = object : ExternalResource() {
        override fun before() {
            val context = RuntimeEnvironment.getApplication()
            runBlocking { context.dataStore.edit { it.clear(); if (onboardingDone) it[OnboardingStore.ONBOARDING_COMPLETED] = true } }
            backend = BackendStandIn()
            UrlProvider(context).setApiUrl(backend.baseUrl())
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun closeBackend() = backend.close()

    protected fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    protected fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(15_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    protected fun waitFor(text: String) = waitFor(hasText(text))
}
