package app.paywall

import plans.PlanOption

/**
 * What the paywall lists: the plans, the one picked, and whether the plans have come in.
 */
data class PaywallUiState(
    val plans: List<PlanOption> = emptyList(),
    val selectedPlan: PlanOption? = null,
    val plansLoaded: Boolean = false,
)
