package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.imagegen.GeneratorScreens

/**
 * index selects the item: 0 returns a Modifier, 1 to 4 fixed buttons or the card, and any other
 * value, negative too, the face swap button.
 */
internal class HomeItemContent(val index: Int, val content: () -> Unit) {
  @Composable
  operator fun invoke(receiver: Any?): Any {
    return when {
      index == 0 -> {
        // Clickable without an indication
        val interactionSource = remember { MutableInteractionSource() }
        (receiver as Modifier).clickable(interactionSource, null, onClick = content)
      }
      index == 1 -> {
        // For indices 1 to 5 the receiver is ignored and content is passed as the click handler.
        GeneratorScreens.showSectionButton(title = stringResource(R.string.image_to_video), icon = R.drawable.img_to_video, onClick = content)
      }
      index == 2 -> {
        GeneratorScreens.showSectionButton(title = stringResource(R.string.image_to_image), icon = R.drawable.img_to_img, onClick = content)
      }
      index == 3 -> {
        GeneratorScreens.showAiGeneratorCard(onClick = content)
      }
      index == 4 -> {
        GeneratorScreens.showSectionButton(title = stringResource(R.string.history), icon = R.drawable.ic_img_history, onClick = content)
      }
      else -> {
        GeneratorScreens.showSectionButton(title = stringResource(R.string.face_swap), icon = R.drawable.ic_face_swap, onClick = content)
      }
    }
  }
}
