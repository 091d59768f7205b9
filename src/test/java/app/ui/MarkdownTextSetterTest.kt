package app.ui

import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.noties.markwon.Markwon
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An answer's markdown shown as styled text. */
@RunWith(RobolectricTestRunner::class)
class MarkdownTextSetterTest {
    @Test
    fun answerMarkdownIsRenderedIntoTheTextView() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val view = TextView(context)
        MarkdownTextSetter(Markwon.create(context), "Here is **bold** text", true, null, 4)(view)
        val text = view.text as Spanned
        assertEquals("Here is bold text", text.toString())
        val bold = text.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
        assertEquals("bold", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
        assertEquals(4, view.maxLines)
    }
}
