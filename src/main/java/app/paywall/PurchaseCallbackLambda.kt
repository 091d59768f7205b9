/*
 * Single callback whose id decides how a value from the plan or billing flow updates the
 * ChapterViewModel. Ids 0 and 1 select a plan. Id 2 handles a completed purchase: it moves to a
 * processing state, logs an analytics event and, when the price and currency allow, records
 * revenue. Any other id stores a newly loaded plan list and resets the purchase state to idle.
 * Each branch casts the untyped value, so a value of the wrong type throws ClassCastException.
 */
package app.paywall

import android.util.Log
import com.android.billingclient.api.Purchase
import plans.IdlePurchaseState
import plans.MonthlyPeriod
import plans.PlanOption
import plans.PlanPeriod
import plans.ProcessingPaymentState
import plans.WeeklyPeriod
import plans.YearlyPeriod

class PurchaseCallbackLambda(val apiException: ChapterViewModel, val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val plan = value as PlanOption
                apiException.selectPlan(plan)
            }

            1 -> {
                val plan = value as PlanOption
                apiException.selectPlan(plan)
            }

            2 -> {
                val purchase = value as Purchase
                val viewModel = apiException
                viewModel.purchaseState.value = ProcessingPaymentState(purchase.purchaseToken)
                val selectedPlan = viewModel.uiState.value.selectedPlan
                // The period comes from the selected plan's id, so an unknown id or no selected
                // plan logs an empty string.
                val period = PlanPeriod.fromPlanId(selectedPlan?.id)
                val periodName = when (period) {
                    is WeeklyPeriod -> "weekly"
                    is MonthlyPeriod -> "monthly"
                    is YearlyPeriod -> "yearly"
                    else -> ""
                }
                // The price is a string, so a non-numeric price logs the amount as null.
                val params = mapOf(
                    "plan_purchased" to purchase.products.firstOrNull(),
                    "plan_period_purchased" to periodName,
                    "payment_status" to "Successful",
                    "amount" to selectedPlan?.price?.toDoubleOrNull(),
                    "currency" to selectedPlan?.currency
                )
                viewModel.logEvent("purchase", params)
                // Revenue is recorded only with a parseable price and a non-blank currency. For
                // example, price "4.99" with currency "USD" is recorded, but price "free" is not.
                val amount = selectedPlan?.price?.toBigDecimalOrNull()
                val currency = selectedPlan?.currency
                if (amount != null && currency != null && !currency.isBlank()) {
                    viewModel.revenueTracker.logPurchase(amount, currency, params)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val loadedPlans = value as List<PlanOption>
                Log.d("PurchaseViewModel", "retryLoadingPlans: Retrieved plans: $loadedPlans")
                val viewModel = apiException
                // The first loaded plan becomes the selection. An empty list leaves selectedPlan
                // null but still marks plans as loaded.
                val newState = viewModel.uiState.value.copy(
                    plans = loadedPlans,
                    selectedPlan = loadedPlans.firstOrNull(),
                    plansLoaded = true
                )
                viewModel.mutableUiState.value = newState
                viewModel.purchaseState.value = IdlePurchaseState
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val loadedPlans = value as List<PlanOption>
                Log.d("PurchaseViewModel", "retryLoadingPlans: Retrieved plans: $loadedPlans")
                val viewModel = apiException
                val newState = viewModel.uiState.value.copy(
                    plans = loadedPlans,
                    selectedPlan = loadedPlans.firstOrNull(),
                    plansLoaded = true
                )
                viewModel.mutableUiState.value = newState
                viewModel.purchaseState.value = IdlePurchaseState
            }
        }
    }
}
