/*
 * Emits the body of one lazy-list item for the image-generation form by calling the Compose
 * runtime directly. Each pass can show an upgrade dialog, then shows a heading and a model-name
 * input. A row of style items follows when errorState holds styles, and a size selector row
 * follows when it holds aspect ratios. Callbacks are cached in the slot table inside replace
 * groups with fixed keys, and are rebuilt only when a compared input changes. For that reason the
 * order and pairing of start and end calls must stay the same on every recomposition. The
 * constructor's MutableState fields are shared with those callbacks and with the code that creates
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.imagegen2

import ai.image.ImageGenerationState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.callbacks.CallbackAction
import app.callbacks.IndexedAction
import app.callbacks.StateSetter
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.textColor
import app.chat.ui2.messageInputField
import app.chat2.StateAction
import app.chat2.StyleGridContent
import app.chat.dialogs.DialogComponents
import app.settings.ComposerCalls
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.sections.SectionSelector

// The form's text style, as it names it.
private val AppTypography.bodyStyle: TextStyle get() = bodyMedium

/**
 * Has the shape of a composable item lambda, with the composer and the changed bitmask passed
 * explicitly. LazyColumnContent wraps each new instance in composableLambdaInstance and hands it
 * to LazyListScope.item.
 */
class ItemContent(
    val onGenerate: () -> Unit,
    val viewModel: ExportViewModel,
    errorState: MutableState<ImageGenerationState>,
    val showUpgradeDialog: MutableState<Boolean>,
    val modelName: MutableState<String>,
    val seed: MutableState<String>,
    val imageSize: MutableState<String>
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Exposed as read-only State, but the styles row casts it back to MutableState. That cast
     * holds only because the constructor parameter is a MutableState.
     */
    val errorState: State<ImageGenerationState> = errorState

    override fun invoke(LazyItem: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs did not change.
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Worked case: changed = 16 gives 16 and 0x11 = 16, so everything below is bypassed if
            // the composer is skipping. changed = 17 gives 17, so the body always runs.
            composer.skipToGroupEnd()
        } else {
            // Every group opened here must be closed by a matching endReplaceGroup call, or the slot
            // table goes out of step.
            composer.startReplaceGroup(-1848003195)
            // Reading .value during composition subscribes this scope, so a change to
            // showUpgradeDialog recomposes it and adds or removes the dialog.
            val showDialog = showUpgradeDialog.value
            val empty = Composer.Empty
            if (showDialog) {
                composer.startReplaceGroup(-1848000203)
                var dismiss = composer.rememberedValue()
                // Composer.Empty marks an empty slot; the callback is created once and then reused from the
                // slot.
                if (dismiss === empty) {
                    // Built only on the first composition of this slot. No input is compared, so
                    // later passes reuse this same instance.
                    dismiss = StateAction(showUpgradeDialog, 28)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1847997934)
                // changed stores onGenerate in its own slot and reports whether it differs from
                // the last pass. A new onGenerate rebuilds the upgrade callback.
                val onGenerateChanged = composer.changed(onGenerate)
                var upgrade = composer.rememberedValue()
                if (onGenerateChanged || upgrade === empty) {
                    upgrade = CallbackAction(onGenerate, showUpgradeDialog, 4)
                    composer.updateRememberedValue(upgrade)
                }
                val onUpgrade = upgrade as () -> Unit
                composer.endReplaceGroup()
                ComposerCalls.run(composer) { DialogComponents.upgradeDialog(onDismiss, onUpgrade) }
            }
            composer.endReplaceGroup()

            val modifier = Modifier
            // The 16.dp spacing is shared by the spacers around the title and the one after the
            // styles heading.
            val spacing = 16f
            ComposerCalls.run(composer) { Spacer(modifier.height(spacing.dp)) }
            val title = ComposerCalls.value(composer) { stringResource(2131886633) }
            val colorsLocal = LocalAppColors
            // Theme values are read through the composition locals on each pass. The title colour
            // and style are reused for the styles heading.
            val titleColor = (composer.consume(colorsLocal) as AppColors).textColor
            val typographyLocal = LocalAppTypography
            val titleStyle = (composer.consume(typographyLocal) as AppTypography).bodyStyle
            ComposerCalls.run(composer) { Text(title, color = titleColor, style = titleStyle) }
            ComposerCalls.run(composer) { Spacer(modifier.height(spacing.dp)) }

            val fieldModifier = modifier.background(Color(4280161322L), RoundedCornerShape(20.dp))
            val label = ComposerCalls.value(composer) { stringResource(2131886638) }
            val text = modelName.value
            val fieldHeight = 70f
            composer.startReplaceGroup(-1847966326)
            var valueChange = composer.rememberedValue()
            if (valueChange === empty) {
                valueChange = StateSetter(modelName, 13)
                composer.updateRememberedValue(valueChange)
            }
            val onValueChange = valueChange as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1847967623)
            var action = composer.rememberedValue()
            if (action === empty) {
                action = IndexedAction(27)
                composer.updateRememberedValue(action)
            }
            val onAction = action as () -> Unit
            composer.endReplaceGroup()
            // The prompt field's short form, as the image-edit form calls it: the count under it, no send
            // button (the screen's Generate button sends).
            ComposerCalls.run(composer) {
                messageInputField(fieldModifier, label, text, fieldHeight.dp, onValueChange, onAction, 700, true, false, null)
            }

            // 36.dp separates the input field from the styles section, and the styles row from the
            // size section.
            val sectionSpacing = 36f
            ComposerCalls.run(composer) { Spacer(modifier.height(sectionSpacing.dp)) }
            val stylesTitle = ComposerCalls.value(composer) { stringResource(2131886152) }
            ComposerCalls.run(composer) { Text(stylesTitle, color = titleColor, style = titleStyle) }
            ComposerCalls.run(composer) { Spacer(modifier.height(spacing.dp)) }

            // Opened whether or not styles exist, which keeps later slots aligned when the styles
            // go from empty to filled.
            composer.startReplaceGroup(-1847939713)
            val state = errorState
            if (state.value.styles.isNotEmpty()) {
                val gridModifier = modifier.fillMaxWidth(1.0f)
                val itemSpacing = Arrangement.spacedBy(2.dp)
                val contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp)
                composer.startReplaceGroup(-1847930803)
                // Uses the non-short-circuit or, so both changed calls run on every pass. With ||
                // a true first result would skip the second call, leaving its slot unread and
                // shifting every later slot.
                val inputsChanged = composer.changed(state) or composer.changed(onGenerate)
                var gridContent = composer.rememberedValue()
                if (inputsChanged || gridContent === empty) {
                    // seed is captured too, but only the state and onGenerate are compared, so a
                    // different seed object alone does not rebuild the content.
                    gridContent = StyleGridContent(state as MutableState<ImageGenerationState>, onGenerate, seed, 7)
                    composer.updateRememberedValue(gridContent)
                }
                val content = gridContent as (LazyListScope) -> Unit
                composer.endReplaceGroup()
                ComposerCalls.run(composer) {
                    // Lays out the style items with 2.dp between them, 2.dp of horizontal padding
                    // and 8.dp of vertical padding.
                    LazyRow(gridModifier, contentPadding = contentPadding, horizontalArrangement = itemSpacing, content = content)
                }
            }
            composer.endReplaceGroup()

            ComposerCalls.run(composer) { Spacer(modifier.height(sectionSpacing.dp)) }
            val sizeTitle = ComposerCalls.value(composer) { stringResource(2131886133) }
            val sizeTitleColor = (composer.consume(colorsLocal) as AppColors).textColor
            val sizeTitleStyle = (composer.consume(typographyLocal) as AppTypography).bodyStyle
            ComposerCalls.run(composer) { Text(sizeTitle, color = sizeTitleColor, style = sizeTitleStyle) }
            ComposerCalls.run(composer) { Spacer(modifier.height(8.dp)) }
            // Inline row layout (the pickers spread over the width): create or reuse the node, then set
            // its policy, locals and modifier in this order.
            composer.startReplaceGroup(-1847850417)
            // With no aspect ratios, no row node and no selector are emitted inside this group.
            if (state.value.aspectRatios.isNotEmpty()) {
                val columnModifier = modifier.fillMaxWidth(1.0f)
                // SpaceBetween puts the first child at the start and the last at the end, with the
                // leftover width divided between children. Top aligns the children to the row's
                // top edge.
                val measurePolicy: MeasurePolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top) }
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // materialize resolves any composed modifier elements against the current
                // composition before the modifier is set on the node.
                val materialized = composer.materialize(columnModifier)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    // Does not return.
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition a new ComposeUiNode is created from Constructor. On later
                // passes the existing node is reused, and only its changed properties are updated.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Updater.set writes the value only when inserting or when it differs from the
                // stored one, so unchanged properties cause no node update.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is kept in a slot of its own and is pushed to the node only on
                // insertion or when it has changed.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val sizes = state.value.aspectRatios
                val selectedSize = imageSize.value
                composer.startReplaceGroup(-1336823854)
                var sizeChange = composer.rememberedValue()
                if (sizeChange === empty) {
                    sizeChange = StateSetter(imageSize, 14)
                    composer.updateRememberedValue(sizeChange)
                }
                val onSizeChange = sizeChange as (Any?) -> Unit
                composer.endReplaceGroup()
                // Emitted between node creation or reuse and endNode, so the selector's content
                // becomes children of the row node and is laid out by the policy above.
                ComposerCalls.run(composer) { SectionSelector(sizes, selectedSize, onSizeChange) }
                // Closes the node group opened by startReusableNode.
                composer.endNode()
            }
            composer.endReplaceGroup()
        }
    }
}
