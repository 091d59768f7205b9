package plans

/**
 * The period a subscription plan renews in, read from its product id; each period has its product
 * id (value) and the id of its free-trial offer.
 */
sealed class PlanPeriod(val value: String, private val word: String) {
    fun offerId(): String = "free-trial-$word"

    fun describe(): String = "${word.replaceFirstChar { it.uppercase() }} Plan"

    companion object {
        fun fromPlanId(id: String?): PlanPeriod? = when {
            id == null -> null
            "week" in id -> WeeklyPeriod
            "month" in id -> MonthlyPeriod
            "year" in id -> YearlyPeriod
            else -> null
        }
    }
}

object WeeklyPeriod : PlanPeriod("weekly_plan", "weekly")

object MonthlyPeriod : PlanPeriod("plan_monthly", "monthly")

object YearlyPeriod : PlanPeriod("plan_yearly", "yearly")
