/*
 * Supplies three composable bodies behind one Function3 implementation, and the constructor's kind
 * picks which one runs. Kind 0 draws one chat message bubble. Kind 1 draws a plan-picker column
 * with a feature list, priced plan rows and a continue footer. Any other value draws a
 * selected-image card with continue and secondary buttons. Each branch casts the four untyped
 * constructor slots to the types it expects, so a caller passing other types gets a cast failure
 * when the lambda is invoked. Each branch either skips when its change bits allow or emits nodes,
 * keeping its callbacks in replace groups so that recompositions reuse them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_VARIABLE", "USELESS_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.chat2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.body
import app.chat.ui.theme.caption
import app.chat.ui.theme.label
import app.chat.ui.theme.primaryText
import app.chat.ui.theme.secondaryButton
import app.chat.ui.theme.secondaryText
import app.chat.ui.theme.sectionTitle
import app.paywall.PlanActionLambda
import app.settings.ComposerCalls
import app.theme.AppColors
import app.theme.AppTypography
import bubbles.MessageBubbles
import callbacks.NoArgCallback
import chat.models.ChatMsg
import components.Buttons
import imagepicker.ImagePickerContent
import paywall.PaywallViews
import plans.MonthlyPeriod
import plans.PlanOption
import plans.PlanPeriod
import plans.WeeklyPeriod
import plans.YearlyPeriod

/** Three composable lambdas sharing one class; [kind] selects the body that runs. */
class SubscriptionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The receiver is a String for kind 0 and a ColumnScope otherwise. composerArg is the active
     * Composer, and changedArg holds the bit flags saying whether each input is known to be the
     * same or different.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        // Only 0 and 1 are matched explicitly, so every other kind value, negative or large, falls
        // to the image-card branch.
        when (kind) {

            // Message item
            // first = message, second = list of marked ids, third = context, fourth = controller
            0 -> {
                // The receiver is the text to show and may differ from the message's own text. The
                // skip test below looks only at the bits for this value, not at first through
                // fourth.
                val displayedText = receiver as String
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the bits under mask 6 are zero, the caller has not said whether the text
                // changed, so the composer compares it and records 4 for different or 2 for same.
                // For example, changed 16 with an equal text gives a dirty value of 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(displayedText)) 4 else 2) else changed
                // Skip when the inputs are unchanged
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    // Skipping leaves the bubble emitted by the previous composition in place.
                    composer.skipToGroupEnd()
                } else {
                    val message = first as ChatMsg
                    // The copy carries the shown text, while the id and showActions still come
                    // from the original message.
                    val shownMessage = message.copy(text = displayedText)
                    val messageId = message.id
                    val markedIds = second as SnapshotStateList<String>
                    // Reading the snapshot list during composition ties this body to later changes
                    // in the marked ids.
                    val isSelected = markedIds.contains(messageId)
                    // Each remembered callback sits in its own replace group, so each has its own
                    // slot. The context callback is rebuilt when a different Context instance
                    // arrives or when the slot is still empty on first composition.
                    composer.startReplaceGroup(-359292610)
                    val context = third as Context
                    val contextChanged = composer.changedInstance(context)
                    var contextCallback = composer.rememberedValue()
                    if (contextChanged || contextCallback === Composer.Empty) {
                        contextCallback = ContextAction(context, 0)
                        composer.updateRememberedValue(contextCallback)
                    }
                    val onContextAction = contextCallback as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-359273521)
                    val controller = fourth as NavHostController
                    val controllerChanged = composer.changedInstance(controller)
                    var controllerCallback = composer.rememberedValue()
                    // The controller callback follows the same rebuild rule, keyed on the
                    // NavHostController instance.
                    if (controllerChanged || controllerCallback === Composer.Empty) {
                        controllerCallback = ImagePreviewNavigateLambda(controller, 1)
                        composer.updateRememberedValue(controllerCallback)
                    }
                    val onControllerCallback = controllerCallback as (String) -> Unit
                    // This closes the previous group and opens the next, returning the remembered
                    // slot value.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-359268262)
                    // There is no changed check here, so the list callback is created once with
                    // the first markedIds list and kept even if a different list arrives later.
                    var listCallback = composer.rememberedValue()
                    if (listCallback === Composer.Empty) {
                        listCallback = ImagePreviewListLambda(markedIds, 1)
                        composer.updateRememberedValue(listCallback)
                    }
                    val onListCallback = listCallback as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-359265800)
                    // The controller is compared again in this new group because the earlier
                    // comparison belongs to the earlier slot. Without it, this action would keep
                    // calling an old controller after the controller changes.
                    val actionChanged = composer.changedInstance(controller)
                    var controllerAction = composer.rememberedValue()
                    if (actionChanged || controllerAction === Composer.Empty) {
                        controllerAction = ChatMessageAction(controller, 1)
                        composer.updateRememberedValue(controllerAction)
                    }
                    val onControllerAction = controllerAction as () -> Unit
                    composer.endReplaceGroup()
                    ComposerCalls.run(composer) {
                        // The leading false and the callbacks are passed by position. Three of the
                        // callbacks share the (String) -> Unit type, so reordering them would
                        // still compile while sending each to the wrong parameter.
                        MessageBubbles.chatMessageItem(
                            false,
                            shownMessage,
                            isSelected,
                            onContextAction,
                            message.showActions,
                            onControllerCallback,
                            onListCallback,
                            onControllerAction,
                        )
                    }
                }
            }

            // Plan selection sheet content
            // first = plans, second = selected plan, third = onSelect, fourth = onContinue
            1 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Kind 1 skips when the bits under mask 0x11 equal 16. For example, changed 16
                // skips if the composer allows it, while changed 17 or 0 does not.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val horizontalPadding = 16f
                    val paddedModifier = fillWidth.padding(horizontal = horizontalPadding.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val topArrangement = Arrangement.Top
                    val columnPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(topArrangement, centerHorizontally) }
                    val compositeKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    val hasApplier = composer.applier is Applier<*>
                    // Emitting nodes needs a UI applier, and invalidApplier is reached before any
                    // node is created if there is none. The same result guards the later nodes in
                    // this branch.
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    // Opens the outer centered column with 16 dp side padding. It stays open until
                    // the last endNode, so the inner feature column and the footer column are both
                    // nested inside it.
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on recomposition the node
                    // already at this position is reused and only its properties are updated
                    // below.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is stored in a slot and pushed to the node only when
                    // inserting or when it differs from the stored value, so recompositions with
                    // an unchanged key skip that update.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val typographyLocal = LocalAppTypography
                    val bodyStyle = (composer.consume(typographyLocal) as AppTypography).body
                    val colorsLocal = LocalAppColors
                    // Colors and typography are read from composition locals at this point, so a
                    // change in those locals recomposes these texts.
                    ComposerCalls.run(composer) { Text("Choose a plan", color = (composer.consume(colorsLocal) as AppColors).primaryText, style = bodyStyle) }
                    val sectionGap = 24f
                    ComposerCalls.run(composer) { Spacer(modifier.height(sectionGap.dp)) }
                    val start = Alignment.Start
                    val alignElement = HorizontalAlignElement(start)
                    val innerPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(topArrangement, start) }
                    val innerKey = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    // HorizontalAlignElement with Start aligns this inner column to the start edge
                    // of the centered outer column, for this child only.
                    val innerModifier = composer.materialize(alignElement)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKey) {
                        composer.updateRememberedValue(innerKey); composer.apply(innerKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(innerModifier, setModifier)
                    val labelStyle = (composer.consume(typographyLocal) as AppTypography).label
                    ComposerCalls.run(composer) { Text("What you get:", color = (composer.consume(colorsLocal) as AppColors).sectionTitle, style = labelStyle) }
                    val itemGap = 12f
                    ComposerCalls.run(composer) { Spacer(modifier.height(itemGap.dp)) }
                    val selectedPlan = second as PlanOption?
                    PaywallViews.PlanFeatures(selectedPlan?.id, composer, 0)
                    // Closes the inner feature column. Every startReusableNode must be balanced by
                    // exactly one endNode, or the node tree goes out of step.
                    composer.endNode()
                    ComposerCalls.run(composer) { Spacer(modifier.height(28f.dp)) }
                    composer.startReplaceGroup(1864990875)
                    val plans = first as List<PlanOption>
                    for (plan in plans) {
                        // The period is derived from the plan id and may be null. The same lookup
                        // is repeated below for the suffix.
                        val period = PlanPeriod.fromPlanId(plan.id)
                        val price = plan.price
                        val currency = plan.currency
                        val weeklyText: String
                        // A weekly price is used verbatim without reformatting: currency "$" and
                        // price "4.99" give "only $4.99 per week".
                        if (period is WeeklyPeriod) {
                            weeklyText = "only $currency$price per week"
                        } else {
                            // Other prices are converted to a weekly figure: monthly prices are
                            // divided by 4, and anything else, whether yearly or an unknown
                            // period, by 52. Example: "19.99" monthly gives 4.9975, shown as
                            // "5.00". "52.00" yearly gives "1.00". A price that does not parse as
                            // a number leaves "0.00".
                            var weeklyPrice = "0.00"
                            if (period is MonthlyPeriod) {
                                val amount = price.toDoubleOrNull()
                                if (amount != null) {
                                    weeklyPrice = "%.2f".format(amount / 4)
                                }
                                weeklyText = "only $currency$weeklyPrice per week"
                            } else {
                                val amount = price.toDoubleOrNull()
                                if (amount != null) {
                                    weeklyPrice = "%.2f".format(amount / 52)
                                }
                                weeklyText = "only $currency$weeklyPrice per week"
                            }
                        }
                        val badge = PaywallViews.planBadge(plan, plans)
                        composer.startReplaceGroup(1865023015)
                        // The price text is built in two spans: currency and price in body style
                        // with the primary color, then the period suffix in caption style with the
                        // secondary color. Each pushStyle is popped in a finally block, so the pop
                        // always runs.
                        val builder = AnnotatedString.Builder()
                        val planTypographyLocal = LocalAppTypography
                        val bodySpan = (composer.consume(planTypographyLocal) as AppTypography).body.toSpanStyle()
                        val planColorsLocal = LocalAppColors
                        val priceStyleIndex = builder.pushStyle(bodySpan.copy(color = (composer.consume(planColorsLocal) as AppColors).primaryText))
                        try {
                            builder.append(currency)
                            builder.append(price)
                        } finally {
                            builder.pop(priceStyleIndex)
                        }
                        val periodStyleIndex = builder.pushStyle(
                            (composer.consume(planTypographyLocal) as AppTypography).caption.toSpanStyle().copy(
                                color = (composer.consume(planColorsLocal) as AppColors).secondaryText
                            )
                        )
                        try {
                            // The weekly suffix has a leading space (" /week"), while monthly
                            // gives "/month" and yearly "/year". A period that cannot be resolved
                            // adds nothing, so "$9.99" is shown bare.
                            val suffix = when (PlanPeriod.fromPlanId(plan.id)) {
                                is WeeklyPeriod -> " /week"
                                is MonthlyPeriod -> "/month"
                                is YearlyPeriod -> "/year"
                                null -> ""
                            }
                            builder.append(suffix)
                        } finally {
                            builder.pop(periodStyleIndex)
                        }
                        val priceText = builder.toAnnotatedString()
                        composer.endReplaceGroup()
                        // Selection uses equality, so a plan equal to the selected one is
                        // highlighted even if it is a different instance.
                        val isSelected = selectedPlan == plan
                        composer.startReplaceGroup(-1980993355)
                        val onSelect = third as (PlanOption?) -> Unit
                        // The click action is rebuilt when either onSelect or this row's plan
                        // changes. The non-short-circuit `or` makes both changed calls run every
                        // time, so both slot comparisons stay recorded in order.
                        val selectChanged = composer.changed(onSelect) or composer.changed(plan)
                        var selectAction = composer.rememberedValue()
                        if (selectChanged || selectAction === Composer.Empty) {
                            selectAction = PlanActionLambda(onSelect, plan, 0)
                            composer.updateRememberedValue(selectAction)
                        }
                        val onPlanClick = selectAction as () -> Unit
                        composer.endReplaceGroup()
                        PaywallViews.PlanOption(plan.title, priceText, weeklyText, isSelected, badge, onPlanClick, composer, 0)
                        ComposerCalls.run(composer) { Spacer(modifier.height(itemGap.dp)) }
                    }
                    composer.endReplaceGroup()
                    // The footer column pads for the navigation bar and reuses horizontalPadding
                    // as a 16 dp bottom inset. It opens while the outer column is still open.
                    val footerModifier = modifier.navigationBarsPadding().padding(bottom = horizontalPadding.dp)
                    val footerPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.Top, start) }
                    val footerKey = composer.compoundKeyHash
                    val footerLocalMap = composer.currentCompositionLocalMap
                    val footerMaterialized = composer.materialize(footerModifier)
                    val footerConstructor = ComposeUiNode.Constructor
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(footerConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(footerPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(footerLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val footerSetKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != footerKey) {
                        composer.updateRememberedValue(footerKey); composer.apply(footerKey, footerSetKey)
                    }
                    Updater<ComposeUiNode>(composer).set(footerMaterialized, ComposeUiNode.SetModifier)
                    ComposerCalls.run(composer) { Spacer(modifier.height(sectionGap.dp)) }
                    // Example: a selected plan with hasFreeTrial and trialDays 7 gives "Start
                    // 7-day free trial". No selection, or a plan without a trial, gives
                    // "Continue".
                    val cta =
                        if (selectedPlan != null && selectedPlan.hasFreeTrial) "Start ${selectedPlan.trialDays}-day free trial" else "Continue"
                    composer.startReplaceGroup(-1980933443)
                    val onContinue = fourth as (PlanOption?) -> Unit
                    // The continue action captures selectedPlan, so it is rebuilt whenever the
                    // selection changes. Otherwise, pressing continue would hand over a previously
                    // selected plan.
                    val continueChanged = composer.changed(onContinue) or composer.changed(selectedPlan)
                    var continueAction = composer.rememberedValue()
                    if (continueChanged || continueAction === Composer.Empty) {
                        continueAction = PlanActionLambda(onContinue, selectedPlan, 1)
                        composer.updateRememberedValue(continueAction)
                    }
                    val onContinueClick = continueAction as () -> Unit
                    composer.endReplaceGroup()
                    Buttons.PrimaryButton(0, 5, composer, cta, null, onContinueClick, false)
                    ComposerCalls.run(composer) { Spacer(modifier.height(8f.dp)) }
                    val renewColor = (composer.consume(LocalAppColors) as AppColors).secondaryText
                    val renewStyle = (composer.consume(LocalAppTypography) as AppTypography).body
                    val renewModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-1980918597)
                    // The renew callback depends on no inputs, so it is created once and kept for
                    // as long as this slot exists.
                    var renewAction = composer.rememberedValue()
                    if (renewAction === Composer.Empty) {
                        renewAction = NoArgCallback(27)
                        composer.updateRememberedValue(renewAction)
                    }
                    val onRenewClick = renewAction as () -> Unit
                    composer.endReplaceGroup()
                    ComposerCalls.run(composer) {
                        Text("Renews automatically", renewModifier.clickable(onClick = onRenewClick), renewColor, textAlign = TextAlign.Center, style = renewStyle)
                    }
                    ComposerCalls.run(composer) { Spacer(modifier.height(sectionGap.dp)) }
                    PaywallViews.PlanSheetFooter(0, composer)
                    // The first endNode closes the footer column and the second closes the outer
                    // column, matching the two nodes still open after the inner column closed.
                    composer.endNode()
                    composer.endNode()
                }
            }

            // Selected image card
            // first = onContinue, second = secondary button action, third = icon button action, fourth = image uri
            else -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Uses the same 0x11 skip rule as the plan sheet.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val padding = 16f
                    val paddedModifier = fillWidth.padding(padding.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.Top, centerHorizontally) }
                    val compositeKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // A full-width box with TopEnd alignment holds only the icon button, placing
                    // it at the top end corner. The box is nested inside the padded outer column.
                    val boxModifier = modifier.fillMaxWidth(1.0f)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopEnd, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        composer.updateRememberedValue(boxKey); composer.apply(boxKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val iconSize = 32f
                    val iconModifier = modifier.size(iconSize.dp)
                    val iconContent = ImagePickerContent.iconButtonContent
                    // third is cast to () -> Unit on each composition, and the icon's drawing
                    // comes from ImagePickerContent.
                    ComposerCalls.run(composer) { IconButton(third as () -> Unit, iconModifier, content = iconContent) }
                    // Closes the box, leaving only the outer column open.
                    composer.endNode()
                    ComposerCalls.run(composer) { Spacer(modifier.height(8f.dp)) }
                    // aspectRatio 1 makes the card square, as tall as it is wide within the padded
                    // column.
                    val imageModifier = modifier.fillMaxWidth(1.0f).aspectRatio(1.0f)
                    val cornerRadius = 12f
                    // The card body is a remembered composable lambda built around the Uri in
                    // fourth. rememberComposableLambda keeps one lambda instance across
                    // recompositions and updates its block, so Card receives a stable content
                    // parameter.
                    val imageContent = ComposerCalls.value(composer) { rememberComposableLambda(-1149510773, true, PreviewContentLambda(fourth as Uri, 2)) }
                    ComposerCalls.run(composer) {
                        Card(
                            imageModifier, RoundedCornerShape(cornerRadius.dp), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                            content = imageContent as @androidx.compose.runtime.Composable ColumnScope.() -> Unit
                        )
                    }
                    // Reuses iconSize, giving a 32 dp gap between the card and the primary button.
                    ComposerCalls.run(composer) { Spacer(modifier.height(iconSize.dp)) }
                    val buttonWidth = modifier.fillMaxWidth(1.0f)
                    val buttonHeight = 56f
                    // The primary button is full width and 56 dp tall, and it calls first when
                    // pressed.
                    Buttons.PrimaryButton(
                        54, 4, composer, "Continue with this image",
                        buttonWidth.height(buttonHeight.dp), first as () -> Unit, false
                    )
                    ComposerCalls.run(composer) { Spacer(modifier.height(padding.dp)) }
                    // The secondary button matches the primary's 56 dp height and uses the 12 dp
                    // corner radius, with the app's secondaryButton color and no elevation.
                    val secondaryModifier = modifier.fillMaxWidth(1.0f).height(buttonHeight.dp)
                    val shape = RoundedCornerShape(cornerRadius.dp)
                    val buttonColors = ComposerCalls.value(composer) { ButtonDefaults.buttonColors(containerColor = (composer.consume(LocalAppColors) as AppColors).secondaryButton) }
                    val elevation = ComposerCalls.value(composer) { ButtonDefaults.buttonElevation(defaultElevation = 0.dp) }
                    val buttonContent = ImagePickerContent.secondaryButtonContent
                    ComposerCalls.run(composer) {
                        Button(
                            second as () -> Unit, secondaryModifier, shape = shape, colors = buttonColors, elevation = elevation,
                            content = buttonContent
                        )
                    }
                    // Closes the outer column. The box was already closed, so this single endNode
                    // balances the two node starts in this branch.
                    composer.endNode()
                }
            }
        }

        // Every branch works only through the composer's side effects, so the result is always
        // Unit.
        return Unit
    }
}
