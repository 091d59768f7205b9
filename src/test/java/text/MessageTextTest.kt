/*
 * Hosts MessageText.renderMessage in a bare ComponentActivity and runs the main looper. It then
 * finds the TextView that was produced and checks that the markdown asterisks are gone and that a
 * StrongEmphasisSpan covers the word.
 */
package text

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An answer's markdown shown as styled text in the message list. */
@RunWith(RobolectricTestRunner::class)
class MessageTextTest {
    /**
     * Depth-first: the first TextView in child order, or null when the tree has none.
     */
    private fun textViewIn(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun answerMarkdownIsRenderedAsStyledText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MessageText.renderMessage("Here is **bold** text", Modifier) }
        // Composition and the view it adds happen on the main looper, which runs only when idled
        // here.
        shadowOf(Looper.getMainLooper()).idle()
        val text = textViewIn(activity.window.decorView)!!.text as Spanned
        assertEquals("Here is bold text", text.toString())
        // single() requires exactly one strong span in the text.
        val bold = text.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
        assertEquals("bold", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
    }
}
