/*
 * Checks that EventLogger, invoked with an event name and a map of values, sends a Firebase
 * Analytics event. The event's parameters combine the caller's map with details taken from the
 * AnalyticsContext's ReportDetails. The event is read back from FirebaseAnalytics.events under
 * Robolectric, and the test checks three string parameters and the absence of one Long.
 */
package app.chat

import analytics.ReportDetails
import androidx.test.core.app.ApplicationProvider
import app.assets.AnalyticsContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An analytics event goes out with the screen and account details; the caller's values win, and a Long reaches Mixpanel only. */
@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {
    @Test
    fun eventCarriesTheContextDetailsAndTheCallersValuesWin() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val firebase = FirebaseAnalytics.getInstance(context)
        // The assertions below expect description under user_account_status and imageUrl under
        // user_plan_period. Under curr_screen they expect the caller's "editor" rather than
        // "chat".
        val details = ReportDetails().apply { reportTitle = "chat"; description = "free"; imageUrl = "none" }
        val log = EventLogger(AnalyticsContext(details, firebase, MixpanelAPI.getInstance(context, "test-token", false)))
        log("generation", mapOf("curr_screen" to "editor", "count" to 3L))
        // last picks the most recent "generation" event, in case the instance has logged others
        // before.
        val params = firebase.events.last { it.first == "generation" }.second!!
        assertEquals(listOf("editor", "free", "none"), listOf("curr_screen", "user_account_status", "user_plan_period").map { params.getString(it) })
        // The Long value passed by the caller does not appear in the Firebase parameters.
        assertFalse(params.containsKey("count"))
    }
}
