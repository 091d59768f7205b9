/*
 * Runs on the billing executor to build a Play subscription plan action from the trial configs and
 * the eligibility flag, and passes it to the repository's runWhenConnected. Both branches do the
 * same work and differ only in the purchase callback variant. Variant 3 is used for caseIndex 0
 * and variant 4 for any other value; the loader passes 0 and the refresher passes 1.
 */
package app.paywall

import app.subscription.PlanAction
import app.entities.TrialConfigs

class TrialConfigAction(
    val viewModel: ChapterViewModel,
    val trialConfigs: TrialConfigs,
    val trialEligible: Boolean,
    val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val eventLogger = viewModel.billingPlans.eventLogger
                val lambda = PurchaseCallbackLambda(viewModel, 3)
                val repository = eventLogger.repository
                repository.runWhenConnected(
                    PlanAction.forPlaySubscription(repository, trialConfigs, trialEligible, lambda)
                )
                return
            }

            else -> {
                // Any nonzero caseIndex, such as the refresher's 1, lands here and gets callback
                // variant 4.
                val eventLogger = viewModel.billingPlans.eventLogger
                val lambda = PurchaseCallbackLambda(viewModel, 4)
                val repository = eventLogger.repository
                repository.runWhenConnected(
                    PlanAction.forPlaySubscription(repository, trialConfigs, trialEligible, lambda)
                )
                return
            }
        }
    }
}
