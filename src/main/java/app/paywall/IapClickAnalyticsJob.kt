/*
 * Logs an iap_clicked event with the trigger, amount, currency and plan period, but only when the
 * passed planState holds a plan; the logged values themselves are read from the view model's own
 * planState.
 */
package app.paywall

import androidx.compose.runtime.State
import app.subscription.PlanState
import plans.MonthlyPeriod
import plans.PlanPeriod
import plans.WeeklyPeriod
import plans.YearlyPeriod
import kotlinx.coroutines.CoroutineScope

class IapClickAnalyticsJob(
    val viewModel: ChapterViewModel,
    val trigger: String,
    val planState: State<PlanState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (planState.value.plan != null) {
            val state = viewModel.planState
            // Currency is converted with toString, so a null plan yields the text null; a plan id
            // that PlanPeriod does not map to weekly, monthly or yearly gives an empty period
            // string.
            val params = mapOf(
                "trigger" to trigger,
                "amount" to state.value.plan?.amount,
                "currency" to (state.value.plan?.currency).toString(),
                "plan_period_clicked" to when (PlanPeriod.fromPlanId(state.value.plan?.id)) {
                    is WeeklyPeriod -> "weekly"
                    is MonthlyPeriod -> "monthly"
                    is YearlyPeriod -> "yearly"
                    else -> ""
                }
            )
            viewModel.logEvent("iap_clicked", params)
        }
    }
}
