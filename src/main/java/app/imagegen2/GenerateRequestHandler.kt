/*
 * Turns a generate request of prompt, aspect ratio and public flag into navigation: invoking an
 * instance navigates its NavController to a TextImageResult destination built from those values.
 */
package app.imagegen2

import androidx.navigation.NavController
import app.textimage.TextImageResult
import kotlin.jvm.functions.Function3

class GenerateRequestHandler(
    val controller: NavController
) : Function3<String, String, Boolean, Unit> {
    override operator fun invoke(
        prompt: String,
        aspectRatio: String,
        isPublic: Boolean
    ) {
        // The arguments go into the route in the order received.
        controller.navigate(
            TextImageResult(
                prompt,
                aspectRatio,
                isPublic
            )
        )
    }
}
