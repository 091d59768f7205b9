package app.util

import android.graphics.Bitmap

/** Bitmap helpers. */
object Bitmaps {
    /** A bitmap of one colour, used as a plain background. */
    fun solidColor(color: Int): Bitmap =
        Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
