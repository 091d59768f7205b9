/*
 * Maps a position index to one home-screen element, and every element is wired to the same content
 * callback. Index 0 turns the receiver into a clickable Modifier. The other indices render a
 * section button or, for index 3, the generator card, and return whatever that call returns.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.imagegen.showAiGeneratorCard
import app.imagegen.showSectionButton
import com.raven.ai.chat.art.editor.R

internal class HomeItemContent(val index: Int, val content: () -> Unit) {
  @Composable
  operator fun invoke(receiver: Any?): Any {
    return when {
      // In this branch the receiver must be a Modifier, or the cast throws.
      index == 0 -> {
        // Clickable without an indication
        val interactionSource = remember { MutableInteractionSource() }
        (receiver as Modifier).clickable(interactionSource, null, onClick = content)
      }
      index == 1 -> {
        showSectionButton(title = stringResource(R.string.image_to_video), iconId = R.drawable.img_to_video, onClick = content)
      }
      index == 2 -> {
        showSectionButton(title = stringResource(R.string.image_to_image), iconId = R.drawable.img_to_img, onClick = content)
      }
      index == 3 -> {
        showAiGeneratorCard(onClick = content)
      }
      index == 4 -> {
        showSectionButton(title = stringResource(R.string.history), iconId = R.drawable.ic_img_history, onClick = content)
      }
      else -> {
        // Every index other than 0 to 4, including negatives such as -1, shows the face swap
        // button.
        showSectionButton(title = stringResource(R.string.face_swap), iconId = R.drawable.ic_face_swap, onClick = content)
      }
    }
  }
}
