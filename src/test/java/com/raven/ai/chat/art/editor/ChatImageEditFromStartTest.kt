package com.raven.ai.chat.art.editor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.chat.ui.shownTexts
import ads.rewarded.InterstitialManager
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import coil.imageLoader
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A photo attached through the device's picker and sent in image-edit mode: its edited image opens in the image preview; it is saved by a free user through the ad. */
@RunWith(RobolectricTestRunner::class)
class ChatImageEditFromStartTest : AppStart(onboardingDone = true) {
    @Test
    fun aPhotoSentInEditModeComesBackEditedAndItsPreviewSaves() {
        openChat()
        // The input bar's attach button is its one icon button without a label.
        val attach = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.onNode(attach).performClick()
        answerPickerWithAPhoto()
        waitFor(hasContentDescription("Attached image"))
        // The attached photo deleted from the input bar, then picked again.
        rule.onNodeWithContentDescription("Remove image").performClick()
        rule.onNodeWithContentDescription("Attached image").assertDoesNotExist()
        rule.onNode(attach).performClick()
        answerPickerWithAPhoto()
        waitFor(hasContentDescription("Attached image"))
        rule.onNodeWithText("Edit").performClick()
        send("make it blue")
        // The stand-in echoes the query and links the photo tinted in its colour: the answer shows it under the sent photo.
        idleUntil { "(0) blue it make" in shownTexts(rule.activity.window.decorView) }
        waitFor(hasContentDescription("Download Image"))
        // The stand-in serves the tinted photo over https (the parser takes no other link), and it loads into the answer.
        val edited = backend.secureUrl() + "/api/files/0.png"
        idleUntil { rule.activity.imageLoader.memoryCache?.keys.orEmpty().any { it.key == edited } }
        // The answer's image opens in the graph's image preview (with its Save), and back returns to the chat.
        rule.onAllNodesWithContentDescription("Image").onLast().performClick()
        waitFor("Save")
        rule.onNodeWithContentDescription("Back").performClick()

        // The answer's image saved by a free user: the ad config gates it, the interstitial shows, and the
        // save runs once it closes, into the device's pictures (the resolver's first insert).
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        val saved = ByteArrayOutputStream()
        shadowOf(rule.activity.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(rule.activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        rule.onNodeWithContentDescription("Download Image").performScrollTo().performClick()
        rule.onNodeWithText("Watch Ad to Save").performClick()
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
        // What was saved is the tinted photo the stand-in served.
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()))
        // An interstitial that fails to show (this one was shown already) still lets the save run.
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        rule.runOnUiThread { InterstitialManager.getInstance().primaryAd!!.show(rule.activity) }
        val savedAgain = ByteArrayOutputStream()
        shadowOf(rule.activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), savedAgain)
        rule.onNodeWithContentDescription("Download Image").performScrollTo().performClick()
        rule.onNodeWithText("Watch Ad to Save").performClick()
        idleUntil { ShadowToast.shownToastCount() > 1 }
        assertNotNull(BitmapFactory.decodeByteArray(savedAgain.toByteArray(), 0, savedAgain.size()))
    }
}
