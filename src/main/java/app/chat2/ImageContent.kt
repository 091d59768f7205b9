package app.chat2

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.settings.ComposerCalls
import coil.compose.AsyncImage

/**
 * The picked image inside SubscriptionLambda kind 2's card, cropped to the card. It is
 * PreviewContentLambda's kind 2 (the selected-image thumbnail) under another name; that file is
 * still left out of the build.
 */
class ImageContent(private val uri: Uri, private val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = ComposerCalls.run(composer) {
        AsyncImage(uri, contentDescription = "Selected image", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
