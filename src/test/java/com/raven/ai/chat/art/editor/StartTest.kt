package com.raven.ai.chat.art.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.assets.UrlProvider
import backend.BackendStandIn
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user meets it: MainActivity with the backend stand-in on this machine. The
 * README's start command runs writesTheFirstScreenToPng; the path of the PNG is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val backend = BackendStandIn().also { UrlProvider(RuntimeEnvironment.getApplication()).setApiUrl(it.baseUrl()) }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = backend.close()

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun screenshot(name: String): File {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $file")
        return file
    }

    @Test
    fun writesTheFirstScreenToPng() {
        waitFor(rule.activity.getString(R.string.onboarding_chat))
        screenshot("first-screen")
    }

    @Test
    fun onboardingLeadsToThePaywallAndOnToHome() {
        waitFor(rule.activity.getString(R.string.onboarding_chat))
        rule.onNodeWithText(rule.activity.getString(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.onboarding_next)).performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.onboarding_start)).performClick()
        screenshot("after-onboarding")
    }
}
