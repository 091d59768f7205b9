package app.subscription

/**
 * How loading the paywall's plans stands.
 */
sealed interface PlanLoadStatus

object PlanIdle : PlanLoadStatus

object PlanLoading : PlanLoadStatus

data class PlanError(val message: String) : PlanLoadStatus
