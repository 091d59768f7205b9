package com.raven.ai.chat.art.editor

import android.content.Intent
import android.graphics.BitmapFactory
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Photos edited with a prompt from Home's image-to-image: two picked photos, a prompt and an aspect ratio, the result against the first photo in the compare, share and a free user's save. */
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
        waitFor("Upload image (max 10MB)")
        rule.onNodeWithText("Upload image (max 10MB)").performClick()
        answerPickerWithAPhoto()
        waitFor(hasContentDescription("Selected image"))
        // A second photo through the row's add tile.
        rule.onNodeWithContentDescription("Add image").performClick()
        answerPickerWithAPhoto(name = "second.png")
        rule.waitUntil(15_000) { rule.onAllNodes(hasContentDescription("Selected image")).fetchSemanticsNodes().size == 2 }
        rule.onNode(hasSetTextAction()).performTextInput("make it green")
        rule.onNodeWithText("16:9").performScrollTo().performClick()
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
        // The stand-in sized the result by the chosen aspect ratio.
        val result = BitmapFactory.decodeFile(File(rule.activity.cacheDir, "image_effect_applied.png").path)
        assertEquals(1024 to 576, result.width to result.height)
        // A free user's save: the save sheet's rewarded ad, then the SaveImage event puts the result in the gallery.
        rule.onNodeWithContentDescription("Download").performClick()
        waitFor("Watch Ad")
        rule.onNodeWithText("Watch Ad").performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Image saved to gallery" }
    }

    @After
    fun restoreExecutor() = ArchTaskExecutor.getInstance().setDelegate(null)
}
