package app.subscription

/** The text-to-image screen's event for a user without premium: show the ad that leads to the paywall. */
object OpenPaywall
