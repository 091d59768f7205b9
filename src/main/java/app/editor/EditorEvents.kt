package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.event.UiEvent
import app.model.ImageFormat

/** Save the photo at uri in the given format (enhanced, colorized, background removed or changed). */
class SaveRequested(@JvmField val context: Context, @JvmField val uri: Uri, @JvmField val bitmap: Bitmap?, @JvmField val format: ImageFormat) : UiEvent

/** A photo was picked. */
class UriSelected(@JvmField val context: Context, @JvmField val uri: Uri) : UiEvent

/** Preview the cut-out over a background (bitmap), saved under label. */
class ShowBackground(@JvmField val context: Context, @JvmField val bitmap: Bitmap?, @JvmField val label: String?) : UiEvent

/** Confirm the cut-out over a background (bitmap) as the result. */
class PresentResult(@JvmField val context: Context, @JvmField val bitmap: Bitmap?) : UiEvent
