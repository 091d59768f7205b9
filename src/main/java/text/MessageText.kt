/*
 * Renders a message's markdown by hosting a platform TextView in Compose and passing it to a
 * MarkdownTextSetter.
 */
package text

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.MarkdownTextSetter
import io.noties.markwon.Markwon

/** The text of a chat message. */
object MessageText {
    /** Renders a message's markdown (Markwon) into a TextView. */
    @JvmStatic
    @Composable
    fun renderMessage(text: String, modifier: Modifier) {
        val context = LocalContext.current
        // Keyed on context, so one Markwon instance survives recompositions and is rebuilt only
        // when the context changes.
        val markwon = remember(context) { Markwon.create(context) }
        // factory creates the TextView once, and update reapplies the markdown after creation and
        // on recomposition with new text.
        AndroidView(factory = { TextView(it) }, modifier = modifier, update = { MarkdownTextSetter(markwon, text, false, null, Int.MAX_VALUE)(it) })
    }
}
