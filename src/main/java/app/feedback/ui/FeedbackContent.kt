/*
 * Renders one of four Compose UIs from a single callable object, chosen by the caseIndex fixed at
 * construction; the three captured values are cast to different types in each branch. invoke
 * receives the Composer as p1 and an int of flag bits as p2, and always returns Unit. Case 0
 * forwards a Size built from two float refs to a captured lambda. Case 1 remembers an action bound
 * to the activity and calls AppTheme. Case 2 builds a rounded card with a title, two radio options
 * bound to one MutableState, and cancel and submit buttons; any other index builds a sheet with a
 * header image, two texts and two buttons. Every layout node opened by page.startReusableNode() is
 * closed by page.endNode() in nested order, and each remembered click action sits in its own
 * replace group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_VARIABLE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues as U
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ContentScale as M_2
import androidx.compose.ui.layout.MeasurePolicy as J_2
import androidx.compose.ui.layout.MeasurePolicy as a0_2
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.SetStringAction
import app.chat2.ClickAction
import app.common.ActionWrapper
import app.dialogs.DialogSingletons
import app.main.AppTheme
import app.main.ThemeMode as MainUiState
import app.player.ComposeLambda
import app.settings.ComposerCalls
import app.sheets.SheetSingletons
import app.theme.AppColors
import app.theme.GradientBrushes as AppGradients
import app.theme.AppTheme as ThemeLocals
import app.theme.AppTypography
import com.raven.ai.chat.art.editor.MainActivity
import kotlin.jvm.internal.Ref

// Composable lambda body shared by several screens; caseIndex selects which one is rendered.
class FeedbackContent(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The casts below are unchecked, so a captured value of the wrong type fails with
     * ClassCastException when it is used, not when this object is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Every modifier chain in the branches starts from this empty Modifier, so nothing set on
        // one element carries over to the next.
        val modifier: Modifier = Modifier
        // page.rememberedValue() returns this sentinel for a slot that has never been written, so
        // an identity comparison against it detects the first composition of a remembered action.
        val key_ = Composer.Empty
        // Returned by every branch, including the ones that only skip.
        val unit = Unit
        // Only 0, 1 and 2 have their own branches; any other value, negative ones included,
        // renders the save image sheet.
        when (caseIndex) {
            0 -> {
                /* passes the size built from the two captured values to the content lambda */
                val page = p1 as Composer
                // When the low two bits of p2 equal 2 and page.skipping returns true, only page.skipToGroupEnd()
                // runs and nothing is emitted. For example, p2 = 6 gives 6 and 3 = 2, while p2 = 5
                // gives 1 and the content is built.
                if (((p2 as Number).toInt() and 3) == 2 && page.skipping) {
                    // Jumps to the end of the current group, so the content built last time is
                    // kept unchanged.
                    page.skipToGroupEnd()
                } else {
                    // The .element fields are read at invoke time, so the current contents of the
                    // refs are used; for example, 300f and 200f give Size(300f, 200f). The
                    // Composer is passed on unchanged and the last argument is 0.
                    val packedSize = Size((secondCapture as Ref.FloatRef).element, (thirdCapture as Ref.FloatRef).element)
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>).invoke(packedSize, page, 0)
                }
            }
            // This branch needs firstCapture to be a MainActivity, secondCapture a Ref.ObjectRef
            // holding a Boolean, and thirdCapture a State of MainUiState.
            1 -> {
                /* main activity content */
                val page = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && page.skipping) {
                    page.skipToGroupEnd()
                } else {
                    // The replace group wraps only the remembered-value lookup and is closed right
                    // after it, so this slot stays in a fixed position whatever AppTheme emits.
                    page.startReplaceGroup(2043967998)
                    val context = (firstCapture as MainActivity)
                    val changed = page.changedInstance(context)
                    var action = page.rememberedValue()
                    // The ComposeLambda is rebuilt only when page.changedInstance(context) reports a change or
                    // the slot holds key_. Otherwise the stored one is reused, so a different
                    // MainActivity always gets a fresh action.
                    if (changed || action === key_) {
                        action = ComposeLambda(context, 12)
                        page.updateRememberedValue(action)
                    }
                    // The remembered object must implement (Boolean) -> Unit, or this cast throws.
                    val onAction = action as (Boolean) -> Unit
                    page.endReplaceGroup()
                    // The ref's element must be a non-null Boolean at this moment, or the cast
                    // throws.
                    val onboardingDone = (secondCapture as Ref.ObjectRef<*>).element as Boolean
                    // Read once in each invocation; the value is passed to AppTheme as it stands.
                    val mode = (thirdCapture as State<MainUiState>).value
                    // The activity's analyticsStore value must be an analytics.ReportDetails, or
                    // the cast throws before AppTheme is called.
                    ComposerCalls.run(page) {
                        AppTheme(
                            onAction,
                            onboardingDone,
                            mode,
                            context.analyticsStore.value as analytics.ReportDetails
                        )
                    }
                }
            }
            // firstCapture is the MutableState holding the chosen option, or null when none is
            // chosen; secondCapture is the cancel callback and thirdCapture the submit callback.
            2 -> {
                /* feedback / report dialog */
                val page = p1 as Composer
                // This is the same test as in the other branches, written inverted. Content is
                // built unless the low two bits are 2 and page.skipping is true.
                if (((p2 as Number).toInt() and 3) != 2 || !page.skipping) {
                    // The same 12 is used for the card's corner shape and for the gap between the
                    // two buttons.
                    val cornerRadius = 12f
                    val clipped = modifier.clip(RoundedCornerShape(cornerRadius.dp))
                    // Whatever page.consume returns for this provider must be AppColors; it is
                    // read again for the title, the option texts and both buttons.
                    val colorsLocal = ThemeLocals.lightProvider
                    // The clip and the background use the same rounded shape, so the surfaceLow
                    // fill does not show past the rounded corners.
                    val backgroundModifier = clipped.background(Color((page.consume(colorsLocal) as AppColors).surfaceLow.toULong()), RoundedCornerShape(cornerRadius.dp))
                    // Used both as the card's inner padding and as the height of the spacer
                    // between the options and the buttons.
                    val outerPadding = 24f
                    val paddedModifier = backgroundModifier.padding(outerPadding.dp)
                    // The outer box aligns its content to the top start and does not pass its
                    // minimum constraints on to the content.
                    val boxPolicy: J_2 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash, the locals and the materialized modifier are taken from the
                    // current composition position before the node is started, then written into
                    // the node by the setters below.
                    val boxHash = page.compoundKeyHash
                    val boxLocals = page.currentCompositionLocalMap
                    val boxModifier = page.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Checked once and reused for every nested node below. When it is false,
                    // invalidApplier() runs and a NullPointerException is thrown before page.startReusableNode(), so no
                    // node is started.
                    val hasApplier = page.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    // page.inserting picks between page.createNode(nodeFactory) and page.useNode(). The setters that
                    // follow run in both cases.
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set runs the setter only when the node is new or the value has
                    // changed. This is the same test that is written out by hand for the key hash
                    // a few steps later.
                    Updater<ComposeUiNode>(page).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(page).set(boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // setHash is applied only when page.inserting is true or the stored value differs from
                    // boxHash, so an unchanged hash costs no call.
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), boxHash)) {
                        page.updateRememberedValue(boxHash); page.apply(boxHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(page).set(boxModifier, setModifier)
                    // Top arrangement and Start alignment are shared by the outer column and the
                    // options column nested in it.
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    val columnPolicy = ComposerCalls.value(page) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
                    val columnHash = page.compoundKeyHash
                    val columnLocals = page.currentCompositionLocalMap
                    // The outer column uses the bare Modifier, so its size comes only from the
                    // card box's padding and constraints.
                    val columnModifier = page.materialize(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(columnLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), columnHash)) {
                        page.updateRememberedValue(columnHash); page.apply(columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(columnModifier, setModifier)
                    // The typography comes from darkProvider and must be AppTypography; the colors
                    // come from lightProvider.
                    val titleStyle = (page.consume(ThemeLocals.darkProvider) as AppTypography).titleMedium
                    val titleColor = Color((page.consume(colorsLocal) as AppColors).contentPrimary.toULong())
                    ComposerCalls.run(page) { Text("Submit Feedback/Report", color = titleColor, style = titleStyle) }
                    // Adds 16dp between the title and the option list.
                    ComposerCalls.run(page) { Spacer(modifier.height(16f.dp)) }
                    // The options column is opened inside the outer column, so it has to be closed
                    // before the spacer and the button row are added to the outer column.
                    val optionsPolicy = ComposerCalls.value(page) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
                    val optionsHash = page.compoundKeyHash
                    val optionsLocals = page.currentCompositionLocalMap
                    val optionsModifier = page.materialize(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(optionsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(optionsLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), optionsHash)) {
                        page.updateRememberedValue(optionsHash); page.apply(optionsHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(optionsModifier, setModifier)
                    // This group holds one nested replace group per option, so the remembered
                    // click actions of each row keep their own slots from one composition to the
                    // next.
                    page.startReplaceGroup(-1991995379)
                    // The two labels are fixed, and their order here is the order of the rows on
                    // screen; each label is also the value stored in the state when it is chosen.
                    val iterator = (listOf(*arrayOf("Result is not accurate", "Inappropriate Content")) as Iterable<*>).iterator()
                    var selectedOption: MutableState<String?>
                    while (true) {
                        val hasNext = iterator.hasNext()
                        // Reassigned before the exit check, so selectedOption is set even if the
                        // list is empty. It is used after the loop by the submit button.
                        selectedOption = firstCapture as MutableState<String?>
                        if (!hasNext) {
                            break
                        }
                        val next = iterator.next() as String
                        val rowAlignment = Alignment.CenterVertically
                        val fullWidthRow = modifier.fillMaxWidth(1.0f)
                        // Each row gets its own replace group, and the row and radio groups are
                        // closed before any node for the row is started.
                        page.startReplaceGroup(-1437628590)
                        // Compares the label with the one recorded at this slot; if the labels or
                        // their order change, the row's action is rebuilt.
                        val changedRow = page.changed(next)
                        var rowClick = page.rememberedValue()
                        if (changedRow || rowClick === key_) {
                            // The row and the radio button each get a SetStringAction over the
                            // same label and state object; the two differ only in the last
                            // argument.
                            rowClick = SetStringAction(next, selectedOption, 2)
                            page.updateRememberedValue(rowClick)
                        }
                        val onRowClick = rowClick as () -> Unit
                        page.endReplaceGroup()
                        // The whole full-width row is clickable, not just the radio button.
                        val clickableRow = fullWidthRow.clickable(onClick = onRowClick as () -> Unit)
                        // The 8dp value sets the row's vertical padding and also the gap between
                        // the radio button and its label.
                        val itemSpacing = 8f
                        val paddedRow = clickableRow.padding(vertical = itemSpacing.dp)
                        // Row children are placed from the start and centered vertically, so the
                        // radio button and the text line up.
                        val rowPolicy: a0_2 = ComposerCalls.value(page) { rowMeasurePolicy(Arrangement.Start, rowAlignment) }
                        val rowHash = page.compoundKeyHash
                        val rowLocals = page.currentCompositionLocalMap
                        val rowModifier = page.materialize(paddedRow)
                        // This is the same constructor as nodeFactory; the row's node is started
                        // inside the options column.
                        val rowNodeFactory = ComposeUiNode.Constructor
                        if (!hasApplier) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        page.startReusableNode()
                        if (page.inserting) {
                            page.createNode(rowNodeFactory)
                        } else {
                            page.useNode()
                        }
                        Updater<ComposeUiNode>(page).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(page).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), rowHash)) {
                            page.updateRememberedValue(rowHash); page.apply(rowHash, rowSetHash)
                        }
                        Updater<ComposeUiNode>(page).set(rowModifier, ComposeUiNode.SetModifier)
                        // Equality is by string content. For example, a state value of
                        // "Inappropriate Content" marks only the second row as selected, and null
                        // marks neither row.
                        val isSelected = kotlin.jvm.internal.Intrinsics.areEqual(selectedOption.value as String?, next)
                        page.startReplaceGroup(828407313)
                        val changedRadio = page.changed(next)
                        var radioClick = page.rememberedValue()
                        // Rebuilt only when the label at this slot changes, or on first
                        // composition when the slot still holds key_.
                        if (changedRadio || radioClick === key_) {
                            radioClick = SetStringAction(next, selectedOption, 3)
                            page.updateRememberedValue(radioClick)
                        }
                        val onRadioClick = radioClick as () -> Unit
                        page.endReplaceGroup()
                        ComposerCalls.run(page) { RadioButton(isSelected, onRadioClick) }
                        ComposerCalls.run(page) { Spacer(modifier.width(itemSpacing.dp)) }
                        // Typography and colors are consumed again for each row.
                        val bodyStyle = (page.consume(ThemeLocals.darkProvider) as AppTypography).bodyMedium
                        val optionColor = Color((page.consume(ThemeLocals.lightProvider) as AppColors).contentPrimary.toULong())
                        ComposerCalls.run(page) { Text(next, color = optionColor, style = bodyStyle) }
                        // Closes the row node opened by page.startReusableNode() in this iteration.
                        page.endNode()
                    }
                    // page.endReplaceGroup() closes the group opened by page.startReplaceGroup(-1991995379), and the
                    // page.endNode() after it closes the options column.
                    page.endReplaceGroup()
                    page.endNode()
                    // Adds 24dp between the option list and the buttons.
                    ComposerCalls.run(page) { Spacer(modifier.height(outerPadding.dp)) }
                    // The buttons are spaced 12dp apart and aligned to the top of the row.
                    val buttonRowPolicy: a0_2 = ComposerCalls.value(page) { rowMeasurePolicy(Arrangement.spacedBy(cornerRadius.dp), Alignment.Top) }
                    val buttonRowHash = page.compoundKeyHash
                    val buttonRowLocals = page.currentCompositionLocalMap
                    val buttonRowModifier = page.materialize(modifier)
                    val buttonRowFactory = ComposeUiNode.Constructor
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(buttonRowFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(buttonRowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(buttonRowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val buttonRowSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), buttonRowHash)) {
                        page.updateRememberedValue(buttonRowHash); page.apply(buttonRowHash, buttonRowSetHash)
                    }
                    Updater<ComposeUiNode>(page).set(buttonRowModifier, ComposeUiNode.SetModifier)
                    // Both buttons have weight 1, so they split what is left after the gap. For
                    // example, a 300dp row gives each button (300 - 12) / 2 = 144dp.
                    val cancelModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                    val contentPadding: U = ButtonDefaults.ContentPadding
                    val themeColors = ThemeLocals.lightProvider
                    val cancelTextColor = Color((page.consume(themeColors) as AppColors).contentPrimary.toULong())
                    // The cancel button has a transparent container, with contentPrimary for its
                    // content.
                    val cancelColors = ComposerCalls.value(page) { ButtonDefaults.textButtonColors(containerColor = Color.Transparent, contentColor = cancelTextColor) }
                    val cancelContent = DialogSingletons.cancelContent
                    // The cancel callback is passed straight to the button, without a remembered
                    // wrapper.
                    val onCancel = secondCapture as () -> Unit
                    ComposerCalls.run(page) { Button(onClick = onCancel, modifier = cancelModifier, colors = cancelColors, content = cancelContent) }
                    page.startReplaceGroup(-1991941913)
                    val onSubmit = thirdCapture as () -> Unit
                    // The eager `or` makes both page.changed calls run every time, so the number
                    // of slots read stays the same whichever callback has changed.
                    val submitChanged = page.changed(onSubmit) or page.changed(onCancel)
                    var submitClick = page.rememberedValue()
                    if (submitChanged || submitClick === key_) {
                        // Rebuilt only when onSubmit or onCancel changes, or on first composition.
                        // The state object it holds is the one that was captured when it was last
                        // built.
                        submitClick = ClickAction(onSubmit, onCancel, selectedOption, 11)
                        page.updateRememberedValue(submitClick)
                    }
                    val onSubmitClick = submitClick as () -> Unit
                    page.endReplaceGroup()
                    // Submit is disabled until an option is chosen. It stays disabled while the
                    // state holds null, which includes the case of an empty option list.
                    val submitEnabled = (selectedOption.value as String?) != null
                    val submitColors = ComposerCalls.value(page) {
                        // The submit button uses the primary color for its container and
                        // contentInverse for its content, both read from the same AppColors
                        // provider.
                        ButtonDefaults.buttonColors(Color((page.consume(themeColors) as AppColors).primary.toULong()), Color((page.consume(themeColors) as AppColors).contentInverse.toULong()))
                    }
                    ComposerCalls.run(page) {
                        // The submit button gets the same weight as cancel, so the two buttons are
                        // equal in width.
                        Button(onSubmitClick, with(RowScopeInstance) { Modifier.weight(1f) }, submitEnabled, colors = submitColors, content = DialogSingletons.submitContent)
                    }
                    // At this point no page.endNode() has been called for the card box, the outer
                    // column or the button row; each page.startReusableNode() above has to be matched by a close.
                    page.endNode(); page.endNode(); page.endNode()
                } else {
                    page.skipToGroupEnd()
                }
            }
            else -> {
                /* save image sheet */
                val page = p1 as Composer
                // This branch needs firstCapture to be the close callback, secondCapture the watch
                // ad callback and thirdCapture the callback for the second button.
                if (((p2 as Number).toInt() and 3) == 2 && page.skipping) {
                    page.skipToGroupEnd()
                } else {
                    // The 20dp value sets the sheet's corner shape, the text column's padding and
                    // the spacer before the watch ad button.
                    val sheetRadius = 20f
                    val clipped = modifier.clip(RoundedCornerShape(sheetRadius.dp))
                    // White is used for the sheet's 1dp border and for the title text.
                    val primaryColor = Color.White
                    // The clip, the border and the gradient background all use one rounded shape,
                    // and the width is fixed at 300dp whatever space the parent offers.
                    val sheetModifier = clipped.border(1f.dp, primaryColor, RoundedCornerShape(sheetRadius.dp))
                        .background(AppGradients.gradientSecondary, RoundedCornerShape(sheetRadius.dp))
                        .width(300f.dp)
                    val verticalArrangement = Arrangement.Top
                    // The sheet column stacks the header box, then the text column; its children
                    // are aligned to the start.
                    val sheetPolicy = ComposerCalls.value(page) { columnMeasurePolicy(verticalArrangement, Alignment.Start) }
                    val sheetHash = page.compoundKeyHash
                    val sheetLocals = page.currentCompositionLocalMap
                    val sheetNodeModifier = page.materialize(sheetModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Computed once for the sheet and reused by every nested node check in this
                    // branch.
                    val hasApplier = page.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(page).set(sheetPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(page).set(sheetLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), sheetHash)) {
                        page.updateRememberedValue(sheetHash); page.apply(sheetHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(page).set(sheetNodeModifier, setModifier)

                    /* header image with close button */
                    val headerModifier = modifier.aspectRatio(1.2f).fillMaxWidth(1.0f)
                    val topStart = Alignment.TopStart
                    val headerPolicy: J_2 = maybeCachedBoxMeasurePolicy(topStart, false)
                    val headerHash = page.compoundKeyHash
                    val headerLocals = page.currentCompositionLocalMap
                    // Width fills the sheet and height follows the 1.2 ratio; in the 300dp sheet,
                    // for example, the header is 300 / 1.2 = 250dp tall.
                    val headerNodeModifier = page.materialize(headerModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(headerLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), headerHash)) {
                        page.updateRememberedValue(headerHash); page.apply(headerHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(headerNodeModifier, setModifier)
                    val boxScope = BoxScopeInstance
                    // The painter is loaded from a drawable resource id.
                    val headerPainter = ComposerCalls.value(page) { painterResource(2131231284) }
                    // Crop scales the image to cover the whole header box and cuts off whatever
                    // overflows.
                    val cropScale: M_2 = ContentScale.Crop
                    // The image fills the header box and has a null content description.
                    ComposerCalls.run(page) { Image(headerPainter, null, Modifier.fillMaxSize(), contentScale = cropScale) }
                    // The align call is valid here only because it runs inside the header box
                    // node, which is started above.
                    val closeAligned = with(boxScope) { modifier.align(Alignment.TopEnd) }
                    val smallSpacing = 8f
                    // The padding comes before the background, so the circular fill is inset 8dp
                    // from the header's top-end corner.
                    val closeBackground = closeAligned.padding(smallSpacing.dp).background(Color(4280161322L), CircleShape)
                    val buttonRadius = 16f
                    // The 16dp size is the final size of the close button; the same radius is also
                    // used for the corners of both lower buttons.
                    val closeModifier = closeBackground.size(buttonRadius.dp)
                    val closeIconContent = SheetSingletons.closeIconContent
                    // Clicking the close button calls firstCapture directly.
                    ComposerCalls.run(page) { IconButton(firstCapture as () -> Unit, closeModifier, content = closeIconContent) }
                    // Closes the header box, so the text column that follows becomes the sheet's
                    // second child.
                    page.endNode()

                    /* texts and buttons */
                    val textColumnModifier = modifier.fillMaxWidth(1.0f).padding(sheetRadius.dp)
                    // Children of the text column are centered horizontally, so the title, the
                    // subtitle and both buttons are centered in it.
                    val textColumnPolicy = ComposerCalls.value(page) { columnMeasurePolicy(verticalArrangement, Alignment.CenterHorizontally) }
                    val textColumnHash = page.compoundKeyHash
                    val textColumnLocals = page.currentCompositionLocalMap
                    // The column fills the width first and is then padded by 20dp; in the 300dp
                    // sheet, for example, its content gets 300 - 2 × 20 = 260dp.
                    val textColumnNodeModifier = page.materialize(textColumnModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(textColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(textColumnLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), textColumnHash)) {
                        page.updateRememberedValue(textColumnHash); page.apply(textColumnHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(textColumnNodeModifier, setModifier)
                    ComposerCalls.run(page) {
                        // The title uses a font loaded from a font resource id.
                        Text("Save Image", color = primaryColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily(Font(2131296266)))
                    }
                    // Adds 8dp between the title and the subtitle.
                    ComposerCalls.run(page) { Spacer(modifier.height(smallSpacing.dp)) }
                    ComposerCalls.run(page) {
                        // The subtitle is centered, so it wraps onto centered lines when it is too
                        // wide for the column.
                        Text("Watch a quick ad to save your image to gallery", color = Color(4288187333L), fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296269)), textAlign = TextAlign.Center)
                    }
                    // Adds 20dp between the subtitle and the watch ad button.
                    ComposerCalls.run(page) { Spacer(modifier.height(sheetRadius.dp)) }

                    /* watch ad button */
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    // The same 50dp is used for the height of each button's background box and of
                    // the button inside it.
                    val buttonHeight = 50f
                    // This box draws the watch ad button's solid rounded background, and the
                    // button itself is drawn inside it.
                    val watchAdBackground = fullWidth.height(buttonHeight.dp).background(Color(4283215696L), RoundedCornerShape(buttonRadius.dp))
                    val watchAdPolicy: J_2 = maybeCachedBoxMeasurePolicy(topStart, false)
                    val watchAdHash = page.compoundKeyHash
                    val watchAdLocals = page.currentCompositionLocalMap
                    val watchAdNodeModifier = page.materialize(watchAdBackground)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(watchAdPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(watchAdLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), watchAdHash)) {
                        page.updateRememberedValue(watchAdHash); page.apply(watchAdHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(watchAdNodeModifier, setModifier)
                    // The button fills its box, and its container is transparent, so the box's
                    // rounded background shows through.
                    val watchAdModifier = modifier.fillMaxWidth(1.0f).height(buttonHeight.dp)
                    val contentPadding: U = ButtonDefaults.ContentPadding
                    val transparent = Color.Transparent
                    val watchAdColors = ComposerCalls.value(page) { ButtonDefaults.buttonColors(containerColor = transparent) }
                    // Zero content padding lets the button's content use the whole 50dp height.
                    val noPadding: U = U(0.dp)
                    val watchAdContent = SheetSingletons.watchAdContent
                    // Clicking the watch ad button calls secondCapture directly, without a
                    // remembered wrapper.
                    ComposerCalls.run(page) { Button(secondCapture as () -> Unit, watchAdModifier, colors = watchAdColors, contentPadding = noPadding, content = watchAdContent) }
                    // Closes the watch ad box, so the spacer and the second button are added to
                    // the text column.
                    page.endNode()
                    // Adds 12dp between the two buttons.
                    ComposerCalls.run(page) { Spacer(modifier.height(12f.dp)) }

                    /* second button */
                    val secondaryBackground = modifier.fillMaxWidth(1.0f).height(buttonHeight.dp)
                        .background(AppGradients.gradientPrimary, RoundedCornerShape(buttonRadius.dp))
                    // The second box works like the watch ad box, but paints gradientPrimary
                    // instead of a solid color.
                    val secondaryPolicy: J_2 = maybeCachedBoxMeasurePolicy(topStart, false)
                    val secondaryHash = page.compoundKeyHash
                    val secondaryLocals = page.currentCompositionLocalMap
                    val secondaryNodeModifier = page.materialize(secondaryBackground)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    page.startReusableNode()
                    if (page.inserting) {
                        page.createNode(nodeFactory)
                    } else {
                        page.useNode()
                    }
                    Updater<ComposeUiNode>(page).set(secondaryPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(page).set(secondaryLocals, setLocals)
                    if (page.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(page.rememberedValue(), secondaryHash)) {
                        page.updateRememberedValue(secondaryHash); page.apply(secondaryHash, setHash)
                    }
                    Updater<ComposeUiNode>(page).set(secondaryNodeModifier, setModifier)
                    page.startReplaceGroup(987925362)
                    val onSecondary = thirdCapture as () -> Unit
                    // Only the callback is used as the key, so the ActionWrapper is rebuilt when
                    // thirdCapture changes and is otherwise reused.
                    val changedSecondary = page.changed(onSecondary)
                    var secondaryClick = page.rememberedValue()
                    if (changedSecondary || secondaryClick === key_) {
                        secondaryClick = ActionWrapper(onSecondary, 23)
                        page.updateRememberedValue(secondaryClick)
                    }
                    val onSecondaryClick = secondaryClick as () -> Unit
                    page.endReplaceGroup()
                    // A transparent container again lets the gradient box show behind the second
                    // button.
                    val secondaryColors = ComposerCalls.value(page) { ButtonDefaults.buttonColors(containerColor = transparent) }
                    ComposerCalls.run(page) {
                        Button(
                            onSecondaryClick,
                            modifier.fillMaxWidth(1.0f).height(buttonHeight.dp),
                            colors = secondaryColors,
                            contentPadding = U(0.dp),
                            content = SheetSingletons.secondaryButtonContent,
                        )
                    }
                    // No page.endNode() has been called yet for the sheet column, the text column or
                    // the second button's box.
                    page.endNode(); page.endNode(); page.endNode()
                }
            }
        }
        // Unit is returned whichever branch ran, including when the branch only skipped its
        // content.
        return unit
    }
}
