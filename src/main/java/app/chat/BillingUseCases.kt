package app.chat

/**
 * Groups the billing use cases so they can be passed as a single dependency. Each use case is the
 * app's class for it: the plans (PageSource) and the connection (PageQueue) hold the billing
 * manager, PurchasePlan is BillingLauncher and ObserveBillingPurchase is PageListener.
 */
data class BillingUseCases(
    val getBillingPlans: PageSource,
    val startBillingConnection: PageQueue,
    val purchasePlan: BillingLauncher,
    val observeBillingPurchase: PageListener,
    val getDiscountedPlan: LogRepository
)
