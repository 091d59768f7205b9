/*
 * PathSlashTrimmer is called directly with a scope and null as the other argument. A null path
 * leaves ReportDetails.reportTitle as it was, while a path sets the title to the text after its
 * last slash.
 */
package app.textimage

import analytics.ReportDetails
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

/** The report title taken from an image path. */
class PathSlashTrimmerTest {
    @Test
    fun titleIsTheLastPathSegmentAndNoPathKeepsIt() {
        val details = ReportDetails().apply { reportTitle = "old" }
        val scope = CoroutineScope(EmptyCoroutineContext)
        // The title set beforehand shows whether the call wrote anything.
        PathSlashTrimmer(null, details, null).invoke(scope, null)
        assertEquals("old", details.reportTitle)
        PathSlashTrimmer("images/cats/tabby.png", details, null).invoke(scope, null)
        // From images/cats/tabby.png only the last segment, tabby.png, remains.
        assertEquals("tabby.png", details.reportTitle)
    }
}
