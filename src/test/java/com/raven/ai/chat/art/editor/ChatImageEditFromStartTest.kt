package com.raven.ai.chat.art.editor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.chat.ui.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A photo attached through the device's picker and sent in image-edit mode, its edited image opened in the preview; a free user's save leads to the paywall. */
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
        idleUntil { rule.onAllNodesWithContentDescription("Image").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithContentDescription("Image").onLast().performScrollTo().performClick()
        waitFor(hasContentDescription("Preview"))
        // The ad config gates a free user's save: the premium dialog, and its Upgrade opens the paywall.
        rule.onNodeWithText("Save").performClick()
        waitFor("Upgrade to Premium to use this.")
        rule.onNodeWithText("Upgrade").performClick()
        waitFor(PLAN_SHEET)
    }
}
