/*
 * Reloads billing plans by clearing hasError and setting PlanLoading, then fetching the trial
 * configs and then the trial flag on the IO dispatcher, and passing them to the billing executor
 * as case 1 of TrialConfigAction. Unlike the initial load, it leaves subscription info and the
 * purchase callback untouched. An exception restores hasError and posts a PlanError carrying the
 * message.
 */
package app.paywall

import app.assets.ExperimentalYearlyFlagLoader
import app.assets.TrialConfigsFetch
import app.subscription.PlanError
import app.subscription.PlanLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingPlansRefresher(
    val viewModel: ChapterViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        vm.mutablePlanState.value = vm.planState.value.copy(hasError = false)
        vm.loadStatus.value = PlanLoading
        try {
            val config = withContext(Dispatchers.IO) {
                TrialConfigsFetch(vm.configRepository).fetch()
            }
            val trial = withContext(Dispatchers.IO) {
                ExperimentalYearlyFlagLoader(vm.configRepository)()
            }
            vm.billingPlans.executor.execute(TrialConfigAction(vm, config, trial, 1))
        } catch (e: Exception) {
            vm.mutablePlanState.value = vm.planState.value.copy(hasError = true)
            vm.loadStatus.value = PlanError("Failed to load billing plans: " + e.message)
        }
    }
}
