package com.raven.ai.chat.art.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.assets.UrlProvider
import app.core.dataStore
import backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user meets it: MainActivity on a first start, with the backend stand-in on
 * this machine. The README's start command runs it; each screen it reaches is written to a PNG under
 * target/start and the path is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var backend: BackendStandIn

    /** A first start: no stored state, the backend address pointed at the stand-in. */
    @get:Rule(order = 0)
    val firstStart = object : ExternalResource() {
        override fun before() {
            val context = RuntimeEnvironment.getApplication()
            runBlocking { context.dataStore.edit { it.clear() } }
            backend = BackendStandIn()
            UrlProvider(context).setApiUrl(backend.baseUrl())
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = backend.close()

    private fun text(id: Int) = rule.activity.getString(id)

    private fun waitFor(text: String) = rule.waitUntil(15_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun screenshot(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $file")
    }

    @Test
    fun firstStartGoesThroughOnboardingAndThePaywallToHome() {
        // The splash hands on to onboarding on a first start.
        waitFor(text(R.string.onboarding_chat))
        screenshot("first-screen")
        rule.onNodeWithText(text(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(text(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(text(R.string.onboarding_start)).performClick()
        // A free user gets the paywall ("onboarding" trigger) with the billing stand-in's plans.
        waitFor("Go Premium")
        screenshot("paywall")
        rule.onNodeWithText("Close").performClick()
        waitFor(text(R.string.home_chat))
        screenshot("home")
        // Home's drawer leads on: the settings screen, and from its language row the language list.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onAllNodesWithText(text(R.string.settings_title))[0].performClick()
        waitFor(text(R.string.settings_dark_mode))
        screenshot("settings")
        rule.onNodeWithText(text(R.string.settings_language)).performClick()
        waitFor("Español")
    }
}
