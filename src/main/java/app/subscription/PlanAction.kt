package app.subscription

import androidx.lifecycle.viewModelScope
import app.assets.BillingManager
import app.billing.MonthlyPeriod2
import app.billing.PlanOption
import app.billing.YearlyPeriod
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanAction {
    companion object {
        /**
         * Returns a click handler; nothing runs until it is invoked, and each invocation starts a
         * new generation.
         */
        fun forImageGeneration(viewModel: ProfileViewModel, prompt: String, aspectRatio: String, isRegenerate: Boolean): kotlin.jvm.functions.Function0<Unit> {
            return {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The final true marks this generation as started with the paywall shown, for
                    // tracking.
                    GenerateImageJob(viewModel, prompt, aspectRatio, isRegenerate, true).run()
                }
            }
        }

        fun forPlaySubscription(billingManager: BillingManager, config: AppConfig, isYearly: Boolean, onPlansReceived: (List<PlanOption>) -> Unit): kotlin.jvm.functions.Function0<Unit> {
            return {
                val planPeriod = if (isYearly) YearlyPeriod else MonthlyPeriod2
                // The offer id comes from the chosen period only when offers are enabled in
                // config.
                val periodOffer = if (config.offerEnabled) planPeriod.offerId() else null
                // The monthly plan gets the free-trial offer independently of which period was
                // chosen.
                val monthlyOffer = if (config.freeTrialEnabled) "free-trial-monthly" else null

                // Order is fixed: period plan, monthly, weekly; the weekly plan never carries an
                // offer.
                val plans = listOf(
                    billingManager.buildPlan(planPeriod.value, "Yearly Plan", periodOffer, 3),
                    billingManager.buildPlan("plan_monthly", "Monthly Plan", monthlyOffer, 3),
                    billingManager.buildPlan("weekly_plan", "Weekly Plan", null, 0)
                )

                onPlansReceived(plans)
            }
        }
    }
}
