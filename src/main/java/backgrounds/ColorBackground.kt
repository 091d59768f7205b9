package backgrounds

import android.content.Context
import android.graphics.Bitmap

/** A solid-colour background for the editor (ActionCallback kind 4): its bitmap and the colour it was made from. */
class ColorBackground(val context: Context, val bitmap: Bitmap, val color: String)
