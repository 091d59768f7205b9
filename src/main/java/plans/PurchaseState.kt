package plans

/**
 * Where the paywall's purchase stands: idle, being paid (by purchase token), or ended without a
 * purchase (cancelled by the user, or failed with the billing response code), from which the user
 * can try again.
 */
sealed interface PurchaseState

object IdlePurchaseState : PurchaseState

data class ProcessingPaymentState(val purchaseToken: String) : PurchaseState

object PurchaseCancelledState : PurchaseState

data class PurchaseFailedState(val responseCode: Int) : PurchaseState
