package com.raven.ai.chat.art.editor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.chat.ui.shownTexts
import ads.rewarded.InterstitialManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A photo attached through the device's picker and sent in image-edit mode: its edited image opens in the image preview; an answer's image is saved by a free user through the ad. */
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
        rule.onNodeWithText("Edit").performClick()
        send("make it blue")
        // The stand-in echoes the query and links the photo tinted in its colour: the answer shows it under the sent photo.
        idleUntil { "(0) blue it make" in shownTexts(rule.activity.window.decorView) }
        waitFor(hasContentDescription("Download Image"))
        // The answer's image opens in the graph's image preview (with its Save), and back returns to the chat.
        rule.onAllNodesWithContentDescription("Image").onLast().performClick()
        waitFor("Save")
        rule.onNodeWithContentDescription("Back").performClick()

        // An answer's image saved by a free user: the ad config gates it, the interstitial shows, and the
        // save runs once it closes (the link names no server here, so the save reports that it failed).
        rule.onNodeWithText("Edit").performClick()
        send("image:https://localhost/answer.png")
        rule.waitUntil(15_000) { InterstitialManager.getInstance().primaryAd != null }
        val interstitial = InterstitialManager.getInstance().primaryAd
        waitFor(hasContentDescription("Download Image"))
        rule.onAllNodesWithContentDescription("Download Image").onFirst().performScrollTo().performClick()
        rule.onNodeWithText("Watch Ad to Save").performClick()
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast())
        assertNotSame(interstitial, InterstitialManager.getInstance().primaryAd)
    }
}
