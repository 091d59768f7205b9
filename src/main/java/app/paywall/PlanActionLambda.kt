/*
 * Deferred call of the handler with the stored plan. Id 0 allows a null plan, and any other id
 * throws on null.
 */
package app.paywall

import plans.PlanOption

class PlanActionLambda(
    val onPurchaseFailed: (PlanOption?) -> Unit,
    val plan: PlanOption?,
    val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                onPurchaseFailed(plan)
            }

            else -> {
                onPurchaseFailed(plan!!)
            }
        }
    }
}
