package app.discount

/** The result of loading the discounted plan; StateCollector kind 8 ends in the same callback for both. */
sealed interface DiscountPlanResult

data object SuccessState : DiscountPlanResult

data object ErrorState : DiscountPlanResult
