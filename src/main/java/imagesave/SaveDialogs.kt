package imagesave

import android.content.Context
import android.widget.Toast

/** Tells the user that the image is now in the gallery. */
fun showSuccessDialog(context: Context) {
    Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show()
}

/** Tells the user that the image could not be saved. */
fun showFailureDialog(context: Context) {
    Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
}
