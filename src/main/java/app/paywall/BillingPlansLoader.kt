/*
 * Loads billing plans into the chapter view model as a suspend job. It first copies the current
 * subscription info into plan state and sets PlanLoading. It then reads the trial flag and then
 * the trial configs on the IO dispatcher. Both go to the billing executor as case 0 of
 * TrialConfigAction, and finally a purchase callback is installed on the repository.
 */
package app.paywall

import app.assets.ExperimentalYearlyFlagLoader
import app.assets.TrialConfigsFetch
import app.subscription.PlanError
import app.subscription.PlanLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingPlansLoader(
    val viewModel: ChapterViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        vm.mutablePlanState.value = vm.planState.value.copy(subscriptionInfo = vm.getSubscriptionInfo())
        vm.loadStatus.value = PlanLoading
        try {
            val trialEligible = withContext(Dispatchers.IO) {
                ExperimentalYearlyFlagLoader(vm.configRepository)()
            }
            val trialConfigs = withContext(Dispatchers.IO) {
                TrialConfigsFetch(vm.configRepository).fetch()
            }
            vm.billingPlans.executor.execute(TrialConfigAction(vm, trialConfigs, trialEligible, 0))
            val setPurchaseCallback = vm.billingPlans.setPurchaseCallback
            val lambda = PurchaseCallbackLambda(vm, 2)
            val repository = setPurchaseCallback.repository
            repository.purchaseCallback = lambda
        } catch (e: Exception) {
            // An exception from either fetch or the hand-off lands here, so the subscriptionInfo
            // set above stays in place while the state is flagged as failed.
            vm.mutablePlanState.value = vm.planState.value.copy(hasError = true)
            vm.loadStatus.value = PlanError("Failed to load billing plans: " + e.message)
        }
    }
}
