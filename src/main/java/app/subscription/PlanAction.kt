package app.subscription

import app.core.BillingManager
import app.entities.TrialConfigs
import plans.MonthlyPeriod
import plans.PlanOption
import plans.YearlyPeriod
import subscription.ProfileViewModel

class PlanAction {
    companion object {
        /**
         * Returns a click handler; nothing runs until it is invoked, and each invocation starts a
         * new generation.
         */
        fun forImageGeneration(viewModel: ProfileViewModel, prompt: String, aspectRatio: String, isRegenerate: Boolean): () -> Unit {
            // The final true marks this generation as started with the paywall shown, for tracking.
            return { viewModel.generateImage(prompt, aspectRatio, isRegenerate, true) }
        }

        fun forPlaySubscription(billingManager: BillingManager, config: TrialConfigs, isYearly: Boolean, onPlansReceived: (List<PlanOption>) -> Unit): () -> Unit {
            return {
                val planPeriod = if (isYearly) YearlyPeriod else MonthlyPeriod
                // The offer id comes from the chosen period only when the trial configs give that
                // period a trial.
                val periodOffer = if (if (isYearly) config.yearly else config.monthly) planPeriod.offerId() else null
                // The monthly plan gets the free-trial offer independently of which period was
                // chosen.
                val monthlyOffer = if (config.monthly) "free-trial-monthly" else null
                val weeklyOffer = if (config.weekly) "free-trial-weekly" else null

                // Order is fixed: period plan, monthly, weekly. Without the yearly flag the period
                // plan is the monthly plan, which is listed once, as monthly. A product the billing
                // client did not list is left out.
                val plans = listOfNotNull(
                    if (isYearly) billingManager.buildPlan(planPeriod.value, "Yearly Plan", periodOffer, 3) else null,
                    billingManager.buildPlan("plan_monthly", "Monthly Plan", monthlyOffer, 3),
                    billingManager.buildPlan("weekly_plan", "Weekly Plan", weeklyOffer, 3)
                )

                onPlansReceived(plans)
            }
        }
    }
}
