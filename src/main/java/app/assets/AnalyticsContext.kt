package app.assets

import analytics.ReportDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Where EventLogger reports: the current screen and account details, Firebase Analytics and Mixpanel. */
class AnalyticsContext(
    val reportDetails: ReportDetails,
    val firebase: FirebaseAnalytics,
    val mixpanel: MixpanelAPI,
)
