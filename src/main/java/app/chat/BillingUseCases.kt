package app.chat

/**
 * Groups the billing use cases so they can be passed as a single dependency.
 */
data class BillingUseCases(
    val getBillingPlans: GetBillingPlans,
    val startBillingConnection: StartBillingConnection,
    val purchasePlan: PurchasePlan,
    val observeBillingPurchase: ObserveBillingPurchase,
    val getDiscountedPlan: LogRepository
)
