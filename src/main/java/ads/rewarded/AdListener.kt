package ads.rewarded

/**
 * Told how a full-screen ad ended: dismissed by the user, or not shown with the SDK's message.
 */
interface AdListener {
    fun onAdDismissed()

    fun onAdFailedToShow(message: String?)
}
