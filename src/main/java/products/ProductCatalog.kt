package products

/**
 * The subscription products the app sells: Play product id to the plan period it stands for.
 */
object ProductCatalog {
    val products: Map<String, String> = linkedMapOf(
        "weekly_plan" to "Weekly",
        "plan_monthly" to "Monthly",
        "plan_yearly" to "Yearly",
    )
}
