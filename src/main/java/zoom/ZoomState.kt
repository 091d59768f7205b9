package zoom

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

/** The zoom of an image: scale, pan offset and rotation, read by the graphics layer that draws it. */
class ZoomState {
    val scale = mutableFloatStateOf(1f)
    val offset = mutableStateOf(Offset.Zero)
    val rotation = mutableFloatStateOf(0f)
}
