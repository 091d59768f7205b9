package app.feedback

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.paywall.ActivityLauncherLambda
import app.paywall.ChapterViewModel
import app.paywall.IapClickAnalyticsJob
import app.paywall.OnboardingNavigationLambda
import app.paywall.PlanActionLambda
import app.paywall.RetryButtonContent
import app.premium.PremiumBenefits
import app.settings.ComposerCalls
import app.subscription.PlanError
import app.subscription.PlanLoading
import kotlinx.coroutines.flow.first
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
 * The plans the billing client offers (with their trials), the picked one, its purchase and how
 * the purchase ended; a cancelled or failed purchase, or plans that failed to load, can be retried.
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
    val buySelected = remember(viewModel, context) { ActivityLauncherLambda(context, viewModel) }
    val pickAndBuy = remember(viewModel, context) { ActivityLauncherLambda(viewModel, context) }

    // Each plan the user picks is logged as iap_clicked with the trigger.
    LaunchedEffect(planState.value.plan) { IapClickAnalyticsJob(viewModel, trigger, planState)(this) }
    // An active purchase makes the user premium (billing stores it): the paywall closes.
    LaunchedEffect(viewModel) {
        viewModel.billingManager.repository.manager.premiumFlow.first { it }
        onClose()
    }

    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("paywall")
    ) {
        TextButton(onClick = onClose) { Text("Close") }
        Text("Go Premium")
        PremiumBenefits.benefits.forEach { Text("• $it") }
        Spacer(Modifier.height(16.dp))

        when (val status = loadStatus) {
            is PlanLoading -> if (!uiState.plansLoaded) CircularProgressIndicator()
            is PlanError -> {
                Text(status.message)
                Button(onClick = viewModel::retryLoadingPlans, content = RetryButtonContent as @Composable RowScope.() -> Unit)
            }
            else -> {}
        }

        uiState.plans.forEach { plan ->
            PlanRow(plan, plan == uiState.selectedPlan) { viewModel.selectPlan(plan) }
            Spacer(Modifier.height(8.dp))
        }

        val selected = uiState.selectedPlan
        Button(
            onClick = { selected?.let(buySelected) },
            enabled = selected != null,
            modifier = Modifier.fillMaxWidth().testTag("purchase"),
        ) {
            Text(if (selected != null && selected.trialDays > 0) "Start ${selected.trialDays}-day free trial" else "Continue")
        }

        val ended = purchaseState
        if (ended is PurchaseCancelledState || ended is PurchaseFailedState) {
            Text(
                if (ended is PurchaseFailedState) "Purchase failed (code ${ended.responseCode})" else "Purchase cancelled",
                color = Color.Red,
            )
            val retry = PlanActionLambda({ plan -> plan?.let(pickAndBuy) }, selected, 0)
            Button(onClick = retry, modifier = Modifier.testTag("retry"), content = RetryButtonContent as @Composable RowScope.() -> Unit)
        }
    }
}

@Composable
private fun PlanRow(plan: PlanOption, selected: Boolean, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, if (selected) Color(0xFF7C4DFF) else Color.Gray, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
            .testTag("plan_${plan.id}")
    ) {
        Text(plan.title)
        Text(plan.formattedPrice)
        if (plan.trialDays > 0) Text("${plan.trialDays}-day free trial")
    }
}
