package background

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow

/** The background the editor puts behind a cut-out photo (ActionCallback kinds 3 and 4). */
class BackgroundController {
    val bitmap = MutableStateFlow<Bitmap?>(null)

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap.value = bitmap
    }
}
