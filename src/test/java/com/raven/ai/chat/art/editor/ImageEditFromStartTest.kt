package com.raven.ai.chat.art.editor

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Photos edited with a prompt from Home's image-to-image: a picked photo, a prompt, the result against the photo in the compare, and share. */
@RunWith(RobolectricTestRunner::class)
class ImageEditFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPickedPhotoAndAPromptGiveTheEditedImage() {
        // The test harness lets a screen's coroutine go on in the thread of the work it waited for (its dispatcher is
        // unconfined; a device's goes back to the main thread): the navigation that the Generate button ends with is let through.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = rule.runOnUiThread { runnable.run() }
            override fun isMainThread() = true
        })
        closePaywall()
        // Home's image-to-image card, below the fold.
        waitFor(text(R.string.image_to_image))
        rule.onNodeWithText(text(R.string.image_to_image)).performScrollTo().performClick()
        waitFor("Upload image")
        rule.onNodeWithText("Upload image").performClick()
        answerPickerWithAPhoto()
        waitFor(hasContentDescription("Picked photo"))
        rule.onNode(hasSetTextAction()).performTextInput("make it green")
        rule.onNodeWithText("Generate").performClick()
        // The stand-in edits the uploaded photo with the prompt; the result shows over the photo.
        idleUntil { rule.onAllNodes(hasContentDescription("After")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Before").assertExists()
        // The result is in the compare (EditorFromStartTest drags its divider), its sides labelled.
        rule.onNodeWithText(text(R.string.label_before)).assertExists()
        rule.onNodeWithText(text(R.string.label_after)).assertExists()
        rule.onNodeWithContentDescription("Share").performClick()
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The result goes out through the app's file provider.
        assertEquals("image/*", shared.type)
        assertEquals(rule.activity.packageName + ".fileprovider", shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @After
    fun restoreExecutor() = ArchTaskExecutor.getInstance().setDelegate(null)
}
