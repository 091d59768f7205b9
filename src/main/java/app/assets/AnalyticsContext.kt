package app.assets

import analytics.ReportDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** What EventLogger sends each event through: the current screen's report details, Firebase and Mixpanel. */
class AnalyticsContext(
    val reportDetails: ReportDetails,
    val firebase: FirebaseAnalytics,
    val mixpanel: MixpanelAPI,
)
