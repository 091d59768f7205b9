package app.chat2

import A.C0_2
import F.n0_2
import W.D1_2
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.HorizontalAlignElement
import billing.BillingPeriod
import billing.MonthlyPeriod
import billing.Plan
import billing.WeeklyPeriod
import billing.YearlyPeriod
import common.SharedAction
import components.Buttons
import imagepicker.ImagePickerContent
import message.ChatMessage
import messageview.MessageViews
import paywall.PaywallViews
import paywall.PlanClickLambda
import theme.AppColors
import theme.AppTheme
import theme.AppTypography

/** Three composable lambdas sharing one class; [kind] selects the body that runs. */
class SubscriptionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        when (kind) {

            // Message item
            // first = message, second = list of marked ids, third = context, fourth = controller
            0 -> {
                val displayedText = receiver as String
                val composer = composerArg as Z.q_2
                val changed = (changedArg as Number).toInt()
                // The low three bits of changed hold the receiver's state; when they are 0 the
                // text is compared here and 4 (changed) or 2 (same) is merged in.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(displayedText)) 4 else 2) else changed
                // Skip when the inputs are unchanged
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.S()
                } else {
                    val message = first as ChatMessage
                    // The item is drawn from a copy carrying the displayed text, so the stored
                    // message is not altered.
                    val shownMessage = message.copy(text = displayedText)
                    val messageId = message.id
                    val markedIds = second as j0.o_2
                    val isSelected = markedIds.contains(messageId)
                    composer.X(-359292610)
                    val context = third as Context
                    val contextChanged = composer.i(context)
                    var contextCallback = composer.N()
                    // A new callback is built only when the context differs from the remembered
                    // one or nothing is remembered yet; otherwise the stored instance is reused so
                    // the item does not see a new lambda each pass.
                    if (contextChanged || contextCallback === Z.m.a) {
                        contextCallback = ContextCallback(context, 0)
                        composer.h0(contextCallback)
                    }
                    val onContextAction = contextCallback as (String) -> Unit
                    composer.q(false)
                    composer.X(-359273521)
                    val controller = fourth as i3.E_2
                    val controllerChanged = composer.i(controller)
                    var controllerCallback = composer.N()
                    if (controllerChanged || controllerCallback === Z.m.a) {
                        controllerCallback = ControllerCallback(controller, 1)
                        composer.h0(controllerCallback)
                    }
                    val onControllerCallback = controllerCallback as (String) -> Unit
                    // This closes the previous group and opens the next in one call, returning the
                    // remembered slot value.
                    var listCallback = C0_2.c(composer, false, -359268262)
                    // This callback is remembered once and never rebuilt when markedIds changes,
                    // so it keeps the first list instance it captured.
                    if (listCallback === Z.m.a) {
                        listCallback = IdListCallback(markedIds, 1)
                        composer.h0(listCallback)
                    }
                    val onListCallback = listCallback as (String) -> Unit
                    composer.q(false)
                    composer.X(-359265800)
                    // The controller is checked again because each remembered slot tracks its own
                    // inputs; the action must be rebuilt whenever the controller instance changes.
                    val actionChanged = composer.i(controller)
                    var controllerAction = composer.N()
                    if (actionChanged || controllerAction === Z.m.a) {
                        controllerAction = ControllerAction(controller, 1)
                        composer.h0(controllerAction)
                    }
                    val onControllerAction = controllerAction as () -> Unit
                    composer.q(false)
                    MessageViews.MessageItem(
                        false,
                        shownMessage,
                        isSelected,
                        onContextAction,
                        message.details,
                        onControllerCallback,
                        onListCallback,
                        onControllerAction,
                        composer,
                        1572870,
                        0
                    )
                }
            }

            // Plan selection sheet content
            // first = plans, second = selected plan, third = onSelect, fourth = onContinue
            1 -> {
                receiver as F.z_2
                val composer = composerArg as Z.q_2
                val changed = (changedArg as Number).toInt()
                // 16 means the receiver parameter is stable and no force bit is set, so the sheet
                // may be skipped.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val modifier = l0.m.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, horizontalPadding, 0.0f, 2)
                    val centerHorizontally = l0.b_2.m
                    val topArrangement = F.l_2.c
                    // The 48 flag tells the column policy that the alignment argument is static.
                    val columnPolicy = F.w_2.a(topArrangement, centerHorizontally, composer, 48)
                    val compositeKey = composer.P
                    val localMap = composer.n()
                    val materialized = l0.a_2.d(composer, paddedModifier)
                    val constructor = K0.i_2.b
                    val hasApplier = composer.a is Z.e_2
                    // Emitting a layout node needs the expected applier; any other applier fails
                    // here before a node is created.
                    if (!hasApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    // When inserting, a new node is created; otherwise the existing node is reused
                    // and only changed properties are set below.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = K0.i_2.f
                    Z.d_2.Z(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = K0.i_2.e
                    Z.d_2.Z(composer, localMap, setLocalMap)
                    val setCompositeKey = K0.i_2.i
                    // The composite key is written only on insert or when the stored key differs,
                    // which avoids redundant writes on recomposition.
                    if (composer.O || composer.N() != compositeKey) {
                        l.J_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = K0.i_2.c
                    Z.d_2.Z(composer, materialized, setModifier)
                    val typographyLocal = AppTheme.LocalTypography
                    val bodyStyle = (composer.l(typographyLocal) as AppTypography).body
                    val colorsLocal = AppTheme.LocalColors
                    D1_2.a("Choose a plan", null, (composer.l(colorsLocal) as AppColors).primaryText, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530)
                    val sectionGap = 24f
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))
                    val start = l0.b_2.l
                    val alignElement = HorizontalAlignElement(start)
                    val innerPolicy = F.w_2.a(topArrangement, start, composer, 0)
                    val innerKey = composer.P
                    val innerLocalMap = composer.n()
                    val innerModifier = l0.a_2.d(composer, alignElement)
                    if (!hasApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, innerPolicy, setMeasurePolicy)
                    Z.d_2.Z(composer, innerLocalMap, setLocalMap)
                    if (composer.O || composer.N() != innerKey) {
                        l.J_2.o(innerKey, composer, innerKey, setCompositeKey)
                    }
                    Z.d_2.Z(composer, innerModifier, setModifier)
                    val labelStyle = (composer.l(typographyLocal) as AppTypography).label
                    D1_2.a("What you get:", null, (composer.l(colorsLocal) as AppColors).sectionTitle, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530)
                    val itemGap = 12f
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, itemGap))
                    val selectedPlan = second as Plan?
                    PaywallViews.PlanFeatures(selectedPlan?.id, composer, 0)
                    // Closes the inner start-aligned column opened for the features list.
                    composer.q(true)
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 28f))
                    composer.X(1864990875)
                    val plans = first as List<Plan>
                    for (plan in plans) {
                        val period = BillingPeriod.fromId(plan.id)
                        val price = plan.price
                        val currency = plan.currency
                        val weeklyText: String
                        // Weekly plans show their price unchanged; other periods are converted to
                        // a per-week figure.
                        if (period is WeeklyPeriod) {
                            weeklyText = "only $currency$price per week"
                        } else {
                            // If the price string does not parse as a number, the weekly figure
                            // stays "0.00" rather than failing.
                            var weeklyPrice = "0.00"
                            if (period is MonthlyPeriod) {
                                val amount = price.toDoubleOrNull()
                                if (amount != null) {
                                    // A month is counted as 4 weeks: a price of 9.99 gives "2.50"
                                    // per week.
                                    weeklyPrice = "%.2f".format(amount / 4)
                                }
                                weeklyText = "only $currency$weeklyPrice per week"
                            } else {
                                // Yearly plans and plans whose id matches no period both take this
                                // branch and divide by 52.
                                val amount = price.toDoubleOrNull()
                                if (amount != null) {
                                    // A year is counted as 52 weeks: a price of 49.99 gives "0.96"
                                    // per week.
                                    weeklyPrice = "%.2f".format(amount / 52)
                                }
                                weeklyText = "only $currency$weeklyPrice per week"
                            }
                        }
                        // The badge is decided relative to the whole plan list, not the plan
                        // alone.
                        val badge = PaywallViews.planBadge(plan, plans)
                        composer.X(1865023015)
                        val builder = T0.c_2()
                        val planTypographyLocal = AppTheme.LocalTypography
                        val bodySpan = (composer.l(planTypographyLocal) as AppTypography).body.a
                        val planColorsLocal = AppTheme.LocalColors
                        val priceStyleIndex = builder.e(T0.z_2.a(bodySpan, (composer.l(planColorsLocal) as AppColors).primaryText, 65534))
                        // The finally block pops the pushed style even if appending fails, so the
                        // style stack stays balanced.
                        try {
                            builder.c(currency)
                            builder.c(price)
                        } finally {
                            builder.d(priceStyleIndex)
                        }
                        val periodStyleIndex = builder.e(
                            T0.z_2.a(
                                (composer.l(planTypographyLocal) as AppTypography).caption.a,
                                (composer.l(planColorsLocal) as AppColors).secondaryText,
                                65534
                            )
                        )
                        try {
                            // The weekly suffix carries a leading space and the others do not; an
                            // unknown period gets no suffix.
                            val suffix = when (BillingPeriod.fromId(plan.id)) {
                                is WeeklyPeriod -> " /week"
                                is MonthlyPeriod -> "/month"
                                is YearlyPeriod -> "/year"
                                null -> ""
                            }
                            builder.c(suffix)
                        } finally {
                            builder.d(periodStyleIndex)
                        }
                        val priceText = builder.f()
                        composer.q(false)
                        // Selection is by equality with the passed selected plan, so a null
                        // selection marks no option.
                        val isSelected = selectedPlan == plan
                        composer.X(-1980993355)
                        val onSelect = third as (Plan) -> Unit
                        // The click action is rebuilt when either the handler or the plan changes,
                        // so each option in the loop gets its own plan.
                        val selectChanged = composer.g(onSelect) or composer.g(plan)
                        var selectAction = composer.N()
                        if (selectChanged || selectAction === Z.m.a) {
                            selectAction = PlanClickLambda(onSelect, plan, 0)
                            composer.h0(selectAction)
                        }
                        val onPlanClick = selectAction as () -> Unit
                        composer.q(false)
                        PaywallViews.PlanOption(plan.title, priceText, weeklyText, isSelected, badge, onPlanClick, composer, 0)
                        F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, itemGap))
                    }
                    // Closes the group opened around the plan loop.
                    composer.q(false)
                    val footerModifier = androidx.compose.foundation.layout.a_2.m(
                        l0.a_2.b(modifier, n0_2(3, 1)), 0.0f, 0.0f,
                        0.0f, horizontalPadding, 7
                    )
                    val footerPolicy = F.w_2.a(F.l_2.c, start, composer, 0)
                    val footerKey = composer.P
                    val footerLocalMap = composer.n()
                    val footerMaterialized = l0.a_2.d(composer, footerModifier)
                    val footerConstructor = K0.i_2.b
                    if (!hasApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(footerConstructor)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, footerPolicy, K0.i_2.f)
                    Z.d_2.Z(composer, footerLocalMap, K0.i_2.e)
                    val footerSetKey = K0.i_2.i
                    if (composer.O || composer.N() != footerKey) {
                        l.J_2.o(footerKey, composer, footerKey, footerSetKey)
                    }
                    Z.d_2.Z(composer, footerMaterialized, K0.i_2.c)
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))
                    val cta =
                        if (selectedPlan != null && selectedPlan.hasFreeTrial) "Start ${selectedPlan.trialDays}-day free trial" else "Continue"
                    composer.X(-1980933443)
                    val onContinue = fourth as (Plan) -> Unit
                    val continueChanged = composer.g(onContinue) or composer.g(selectedPlan)
                    var continueAction = composer.N()
                    if (continueChanged || continueAction === Z.m.a) {
                        // The continue action captures selectedPlan, which can be null.
                        continueAction = PlanClickLambda(onContinue, selectedPlan, 1)
                        composer.h0(continueAction)
                    }
                    val onContinueClick = continueAction as () -> Unit
                    composer.q(false)
                    Buttons.PrimaryButton(0, 5, composer, cta, null, onContinueClick, false)
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
                    val renewColor = (composer.l(AppTheme.LocalColors) as AppColors).secondaryText
                    val renewStyle = (composer.l(AppTheme.LocalTypography) as AppTypography).body
                    val renewModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    composer.X(-1980918597)
                    var renewAction = composer.N()
                    // This action depends on no input, so it is created once and reused for every
                    // recomposition.
                    if (renewAction === Z.m.a) {
                        renewAction = SharedAction(27)
                        composer.h0(renewAction)
                    }
                    val onRenewClick = renewAction as () -> Unit
                    composer.q(false)
                    D1_2.a("Renews automatically", android.support.v4.media.session.b_2.A(renewModifier, onRenewClick), renewColor, 0L, null,
                        null, null, 0L, null, e1.g_2(3), 0L, 0, false, 0, 0, null, renewStyle, composer, 6, 0, 65016)
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))
                    PaywallViews.PlanSheetFooter(0, composer)
                    // The two closing calls end the footer column and the outer column, in that
                    // order.
                    composer.q(true)
                    composer.q(true)
                }
            }

            // Selected image card
            // first = onContinue, second = secondary button action, third = icon button action, fourth = image uri
            else -> {
                receiver as F.z_2
                val composer = composerArg as Z.q_2
                val changed = (changedArg as Number).toInt()
                // Same skip rule as the plan sheet: unchanged stable receiver lets the card be
                // skipped.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val modifier = l0.m.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(fillWidth, padding)
                    val centerHorizontally = l0.b_2.m
                    val columnPolicy = F.w_2.a(F.l_2.c, centerHorizontally, composer, 48)
                    val compositeKey = composer.P
                    val localMap = composer.n()
                    val materialized = l0.a_2.d(composer, paddedModifier)
                    val constructor = K0.i_2.b
                    val hasApplier = composer.a is Z.e_2
                    if (!hasApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = K0.i_2.f
                    Z.d_2.Z(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = K0.i_2.e
                    Z.d_2.Z(composer, localMap, setLocalMap)
                    val setCompositeKey = K0.i_2.i
                    if (composer.O || composer.N() != compositeKey) {
                        l.J_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = K0.i_2.c
                    Z.d_2.Z(composer, materialized, setModifier)
                    val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The box places its content at the alignment given here; false means it does
                    // not propagate minimum constraints to children.
                    val boxPolicy = F.s_2.e(l0.b_2.c, false)
                    val boxKey = composer.P
                    val boxLocalMap = composer.n()
                    val boxMaterialized = l0.a_2.d(composer, boxModifier)
                    if (!hasApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, boxPolicy, setMeasurePolicy)
                    Z.d_2.Z(composer, boxLocalMap, setLocalMap)
                    if (composer.O || composer.N() != boxKey) {
                        l.J_2.o(boxKey, composer, boxKey, setCompositeKey)
                    }
                    Z.d_2.Z(composer, boxMaterialized, setModifier)
                    val iconSize = 32f
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(modifier, iconSize)
                    val iconContent = ImagePickerContent.iconButtonContent
                    W.N_2.e(third as () -> Unit, iconModifier, false, null, null, iconContent, composer, 196656, 28)
                    // Closes the box holding the icon button before the spacer and image below.
                    composer.q(true)
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
                    val imageModifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 1.0f
                    )
                    val cornerRadius = 12f
                    W.N_2.b(
                        imageModifier, M.f_2.b(cornerRadius), null, W.N_2.h(4, 62), null,
                        h0.f_2.b(-1149510773, ImageContent(fourth as Uri, 2), composer), composer, 196614, 20
                    )
                    // The gap below the image reuses the icon size of 32 as its height.
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, iconSize))
                    val buttonWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val buttonHeight = 56f
                    Buttons.PrimaryButton(
                        54, 4, composer, "Continue with this image",
                        androidx.compose.foundation.layout.c_2.e(buttonWidth, buttonHeight), first as () -> Unit, false
                    )
                    // The gap between the two buttons reuses the 16 padding value.
                    F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, padding))
                    val secondaryModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), buttonHeight
                    )
                    val shape = M.f_2.b(cornerRadius)
                    val buttonColors = W.e_2.a((composer.l(AppTheme.LocalColors) as AppColors).secondaryButton, 0L, composer, 14)
                    // Elevation is built from defaults apart from the given mask, giving the
                    // secondary button its own flat look next to the primary one.
                    val elevation = W.e_2.b(0, 30)
                    val buttonContent = ImagePickerContent.secondaryButtonContent
                    W.N_2.a(
                        second as () -> Unit, secondaryModifier, false, shape, buttonColors, elevation, null, null, null,
                        buttonContent, composer, 805306416, 452
                    )
                    // Closes the outer column opened at the top of the card.
                    composer.q(true)
                }
            }
        }

        // Every branch falls through here; the lambda produces no value.
        return Unit
    }
}
