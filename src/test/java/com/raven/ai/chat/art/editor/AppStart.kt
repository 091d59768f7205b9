package com.raven.ai.chat.art.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * MainActivity started as a user meets it, with the backend stand-in on this machine: the stored state
 * is cleared first, and onboardingDone marks onboarding as done (a returning user).
 */
abstract class AppStart(private val onboardingDone: Boolean) {
    protected lateinit var backend: BackendStandIn

    /** The stored state and the backend address pointed at the stand-in, before the activity starts. */
    @get:Rule(order = 0)
    val storedState = object : ExternalResource() {
        override fun before() {
            val context = RuntimeEnvironment.getApplication()
            runBlocking { context.dataStore.edit { it.clear(); if (onboardingDone) it[OnboardingStore.ONBOARDING_COMPLETED] = true } }
            backend = BackendStandIn()
            UrlProvider(context).setApiUrl(backend.baseUrl())
            // This JVM trusts the stand-in's certificate, which its https media links (the chat's answers) name.
            System.setProperty("javax.net.ssl.trustStore", BackendStandIn.trustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun closeBackend() = backend.close()

    /** What the screen shows, written to target/start/<name>.png (the path is printed); drawn under GraphicsMode NATIVE. */
    protected fun screenshot(name: String): Bitmap {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to $file")
        return bitmap
    }

    protected fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    protected fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(15_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    protected fun waitFor(text: String) = waitFor(hasText(text))

    /** Waits for work on other threads (image loads, saves) that posts back to the main thread, letting it run between checks. */
    protected fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "not there after 15 s" }
            Thread.sleep(50)
            rule.waitForIdle()
        }
    }

    /** A free user's start: the paywall (its plan sheet) shows first and is closed for Home. */
    protected fun closePaywall() {
        waitFor(PLAN_SHEET)
        rule.onNodeWithText("Close").performClick()
    }

    /**
     * Home's button with that text, below the fold of the small test screen: scrolled to, as a user would, and pressed by
     * its click action, so that the discount banner showing meanwhile (it moves the column down) can't take the tap.
     */
    protected fun openFromHome(id: Int) {
        waitFor(text(id))
        rule.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The chat opened from Home by a free user, once its empty state shows the bundled prompt hints. */
    protected fun openChat() {
        closePaywall()
        openFromHome(R.string.home_chat)
        waitFor(CHAT_HINT)
    }

    /** Types the prompt into the chat's input bar and sends it. */
    protected fun send(prompt: String) {
        rule.onNode(hasSetTextAction()).performTextInput(prompt)
        rule.onNodeWithContentDescription("Send message").performClick()
    }

    /** Home's AI tools, and in their grid (longer than the screen) the tool with that name. */
    protected fun openTool(name: String) {
        openFromHome(R.string.ai_tools_title)
        val grid = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        waitFor(grid)
        rule.onNode(grid).performScrollToNode(hasText(name))
        rule.onNodeWithText(name).performClick()
    }

    /** Home's AI tools, Enhance, on a white photo from the picker, until the compare shows the result. */
    protected fun enhanceAPickedPhoto() {
        openTool("Enhance")
        waitFor("Pick a photo")
        rule.onNodeWithText("Pick a photo").performClick()
        answerPickerWithAPhoto()
        rule.onNodeWithText("Enhance").performClick()
        waitFor(hasContentDescription("After"))
    }

    companion object {
        /** The first prompt hint of the bundled asset (Remote Config's stand-in has none). */
        const val CHAT_HINT = "A cozy cabin in a snowy forest at night"

        /** The title of the paywall's plan sheet. */
        const val PLAN_SHEET = "Choose a plan"
    }

    /** The device's photo picker, opened by the screen, answers with a photo of one colour (white unless given), saved under name. */
    protected fun answerPickerWithAPhoto(colour: Int = Color.WHITE, name: String = "picked.png") {
        val photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        answerPickerWith(File(rule.activity.cacheDir, name).apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
    }

    /** The device's photo picker, opened by the screen, answers with that file. */
    protected fun answerPickerWith(file: File) {
        val uri = Uri.fromFile(file)
        rule.runOnUiThread {
            val pick = shadowOf(rule.activity).nextStartedActivityForResult
            shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }
}
