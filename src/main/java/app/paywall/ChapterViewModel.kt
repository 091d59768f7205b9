package app.paywall

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.PurchaseLogger
import app.assets.RemoteConfigCache
import app.chat.BillingLauncher
import app.core.BillingManager
import app.subscription.PlanIdle
import app.subscription.PlanLoadStatus
import app.subscription.PlanState
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import plans.IdlePurchaseState
import plans.PlanOption
import plans.PurchaseCancelledState
import plans.PurchaseFailedState
import plans.PurchaseState

/**
 * The paywall's view model: loads the plans the billing client offers (BillingPlansLoader), keeps
 * the picked plan, starts its purchase and shows how the purchase ended; a cancelled or failed
 * purchase can be started again, and failed plan loading retried (retryLoadingPlans).
 */
class ChapterViewModel(
    val billingManager: BillingManager,
    val configRepository: RemoteConfigCache,
    val analytics: FirebaseAnalytics,
    val revenueTracker: PurchaseLogger,
) : ViewModel() {
    val billingPlans = BillingPlans(billingManager)

    val mutablePlanState = MutableStateFlow(PlanState())
    val planState: StateFlow<PlanState> = mutablePlanState

    val loadStatus = MutableStateFlow<PlanLoadStatus>(PlanIdle)

    val mutableUiState = MutableStateFlow(PaywallUiState())
    val uiState: StateFlow<PaywallUiState> = mutableUiState

    val purchaseState = MutableStateFlow<PurchaseState>(IdlePurchaseState)

    init {
        // Response code 1 is USER_CANCELED; every other code is a failure.
        billingManager.purchaseFailedCallback = { code ->
            purchaseState.value = if (code == 1) PurchaseCancelledState else PurchaseFailedState(code)
        }
        viewModelScope.launch { BillingPlansLoader(this@ChapterViewModel)(this) }
    }

    /** The user's plan period as stored ("Free" without a subscription). */
    suspend fun getSubscriptionInfo(): String = billingManager.repository.manager.periodFlow.first()

    fun selectPlan(plan: PlanOption) {
        mutableUiState.value = uiState.value.copy(selectedPlan = plan)
        mutablePlanState.value = planState.value.copy(plan = plan)
    }

    fun startPurchase(activity: Activity) {
        val plan = uiState.value.selectedPlan ?: return
        purchaseState.value = IdlePurchaseState
        BillingLauncher(billingManager).launchBillingFlow2(activity, plan)
    }

    fun retryLoadingPlans() {
        viewModelScope.launch { BillingPlansRefresher(this@ChapterViewModel)(this) }
    }

    fun logEvent(name: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
            }
        }
        analytics.logEvent(name, bundle)
    }
}
