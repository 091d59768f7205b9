package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat2.SubscriptionLambda
import app.paywall.ActivityLauncherLambda
import app.paywall.ChapterViewModel
import app.paywall.IapClickAnalyticsJob
import app.paywall.OnboardingNavigationLambda
import app.paywall.PlanActionLambda
import app.paywall.PurchaseCallbackLambda
import app.paywall.RetryButtonContent
import app.settings.ComposerCalls
import app.subscription.PlanError
import app.subscription.PlanLoading
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import plans.PlanOption
import plans.PurchaseCancelledState
import plans.PurchaseFailedState

/**
 * The Purchase route's screen (the paywall), as NavGraphRouteBuilder calls it with the Composer at
 * hand. trigger names what opened it ("onboarding", or an upgrade point such as tools_screen_nano or
 * preview_image): it goes with the iap_clicked event, and from onboarding closing the paywall goes
 * on to Home, from anywhere else back.
 */
fun FeedbackRouteHost(
    trigger: String,
    navController: NavHostController,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    ComposerCalls.run(composer) { PaywallScreen(trigger, navController, modifier ?: Modifier) }
}

/**
 * The paywall: the first commit's plan sheet (SubscriptionLambda kind 1) over the plans the billing
 * client offers (with their trials), once they are in; a cancelled or failed purchase, or plans that
 * failed to load, can be retried.
 */
@Composable
fun PaywallScreen(
    trigger: String,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    viewModel: ChapterViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val planState = viewModel.planState.collectAsState()
    val loadStatus by viewModel.loadStatus.collectAsState()
    val purchaseState by viewModel.purchaseState.collectAsState()
    val onClose = remember(trigger, navController) { OnboardingNavigationLambda(trigger, navController, 0) }
    val pickAndBuy = remember(viewModel, context) { ActivityLauncherLambda(viewModel, context) }
    val scope = rememberCoroutineScope()

    // An active purchase makes the user premium (billing stores it): the paywall closes.
    val premium by viewModel.billingManager.repository.manager.premiumFlow.collectAsState(false)
    if (premium) LaunchedEffect(Unit) { onClose() }

    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp).testTag("paywall")
    ) {
        TextButton(onClick = onClose) { Text("Close") }

        when (val status = loadStatus) {
            is PlanLoading -> if (!uiState.plansLoaded) CircularProgressIndicator()
            is PlanError -> {
                Text(status.message)
                Button(onClick = viewModel::retryLoadingPlans, content = RetryButtonContent as @Composable RowScope.() -> Unit)
            }
            else -> {}
        }

        if (uiState.plansLoaded) {
            // A plan tap selects it (PurchaseCallbackLambda 0); continue logs iap_clicked with the
            // trigger and the plan, then buys it.
            val onSelect = remember(viewModel) { PurchaseCallbackLambda(viewModel, 0) }
            val onContinue: (PlanOption?) -> Unit = { plan ->
                scope.launch { IapClickAnalyticsJob(viewModel, trigger, planState)(this) }
                plan?.let(pickAndBuy)
            }
            SubscriptionLambda(uiState.plans, uiState.selectedPlan, onSelect, onContinue, 1).invoke(this, currentComposer, 0)
        }

        val ended = purchaseState
        if (ended is PurchaseCancelledState || ended is PurchaseFailedState) {
            Text(
                if (ended is PurchaseFailedState) "Purchase failed (code ${ended.responseCode})" else "Purchase cancelled",
                color = Color.Red,
            )
            val retry = PlanActionLambda({ plan -> plan?.let(pickAndBuy) }, uiState.selectedPlan, 0)
            Button(onClick = retry, modifier = Modifier.testTag("retry"), content = RetryButtonContent as @Composable RowScope.() -> Unit)
        }
    }
}
