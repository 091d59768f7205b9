package app.subscription

import plans.PlanOption

/**
 * The paywall's plan state: the plan in focus, the user's subscription (plan period) and whether
 * loading the plans failed.
 */
data class PlanState(
    val plan: PlanOption? = null,
    val subscriptionInfo: String? = null,
    val hasError: Boolean = false,
)
