package paywall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.accent
import app.chat.ui.theme.border
import app.chat.ui.theme.onAccent
import app.chat.ui.theme.primaryText
import app.chat.ui.theme.secondaryText
import app.premium.PremiumBenefits
import app.settings.ComposerCalls
import plans.PlanOption

/** The parts of the paywall's plan sheet (SubscriptionLambda kind 1): what premium gives, each plan's row and badge, the footer. */
object PaywallViews {
    /** What a subscription gives (PremiumBenefits), one line each; every plan gives the same. */
    @JvmStatic
    fun PlanFeatures(planId: String?, composer: Composer, changed: Int) = ComposerCalls.run(composer) {
        val colors = LocalAppColors.current
        PremiumBenefits.benefits.forEach { Text("✓ $it", color = colors.primaryText) }
    }

    /** The badge of the plan that costs least per week, when there is more than one plan to compare. */
    @JvmStatic
    fun planBadge(plan: PlanOption, plans: List<PlanOption>): String? {
        fun perWeek(option: PlanOption): Double? = option.amount?.let { amount ->
            when {
                "week" in option.id -> amount
                "month" in option.id -> amount / 4
                else -> amount / 52
            }
        }
        val cheapest = plans.filter { perWeek(it) != null }.minByOrNull { perWeek(it)!! }
        return if (plans.size > 1 && cheapest == plan) "Best value" else null
    }

    /** One plan: its title, price per period and per week, its badge; bordered in the accent colour when picked. */
    @JvmStatic
    fun PlanOption(
        title: String,
        priceText: AnnotatedString,
        weeklyText: String,
        isSelected: Boolean,
        badge: String?,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposerCalls.run(composer) {
        val colors = LocalAppColors.current
        OutlinedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) colors.accent else colors.border),
        ) {
            Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, color = colors.primaryText)
                    Text(priceText)
                    Text(weeklyText, color = colors.secondaryText)
                }
                if (badge != null) {
                    Text(badge, Modifier.padding(start = 8.dp).background(colors.accent, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp), colors.onAccent)
                }
            }
        }
    }

    /** Below the sheet's buttons: that the subscription can be cancelled. */
    @JvmStatic
    fun PlanSheetFooter(changed: Int, composer: Composer) = ComposerCalls.run(composer) {
        Text("Cancel anytime in Google Play", color = LocalAppColors.current.secondaryText)
    }
}
