package plans

/**
 * One subscription plan the paywall lists: the Play product id, its label, the price of its
 * recurring phase (price as a plain number, formattedPrice as shown), the offer to buy it with and
 * the free-trial days of that offer.
 */
data class PlanOption(
    val id: String,
    val title: String,
    val price: String,
    val currency: String,
    val formattedPrice: String,
    val offerToken: String,
    val trialDays: Int,
) {
    val productId: String get() = id

    val amount: Double? get() = price.toDoubleOrNull()

    val hasFreeTrial: Boolean get() = trialDays > 0
}
