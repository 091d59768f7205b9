package app.export

/** One-off events of the photo editor for its screen: each asks for an ad before the result. */
sealed interface ExportEvent {
    /** A save in a format whose interstitial is switched on has started. */
    data object Started : ExportEvent
}

/** Background removal started for a free user: show the interstitial. */
data object LoadingSignal : ExportEvent

/** Background change asked by a free user: show the ad first; the change does not start. */
data object FailureSignal : ExportEvent

/** Background change reset (never sent). */
data object ResetSignal : ExportEvent
