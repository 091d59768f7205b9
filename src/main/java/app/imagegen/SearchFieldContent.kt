package app.imagegen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.chat.ui.ForwardingCallback
import input.TextFieldValue
import layout.Arrangements
import layout.Rows
import node.ComposeUiNodes
import runtime.Applier
import runtime.Composables
import runtime.Composer
import runtime.MutableState
import runtime.Slots
import text.AppText
import theme.AppColors
import theme.ThemeLocals
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import unit.dp
import unit.sp
import util.NodeUpdates

/**
 * Either the selected-images grid item (kind 0) or the decoration of the
 * search text field that shows a placeholder while the field is empty (kind 1).
 */
internal class SearchFieldContent : (Any?, Composer, Int) -> Unit {
    private val kind: Int
    private val state: MutableState<*>
    private val extra: Any?
    private val source: Any?

    constructor(state: MutableState<*>, extra: String, source: MutableState<*>) {
        // The kind-1 constructor is the text-field decoration. Here extra is the placeholder text
        // and source holds the field's TextFieldValue.
        kind = 1
        this.state = state
        this.extra = extra
        this.source = source
    }

    constructor(extra: () -> Unit, source: (Any?) -> Unit, state: MutableState<*>) {
        // The kind-0 constructor is the selected-images item. Here extra is the action callback
        // and source is the selection callback.
        kind = 0
        this.extra = extra
        this.source = source
        this.state = state
    }

    override fun invoke(first: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = state.value as List<*>
                    composer.startReplaceGroup(506987615)
                    val onSelect = source as (Any?) -> Unit
                    // The ForwardingCallback is rebuilt only when onSelect changes, so the same
                    // callback instance is passed on across recompositions.
                    val invalid = composer.changed(onSelect)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Slots.Empty) {
                        remembered = ForwardingCallback(2, onSelect)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Unit
                    composer.end(false)
                    GeneratorScreens.showSelectedImages(0, composer, value, extra as () -> Unit, callback)
                }
            }
            else -> {
                val innerTextField = first as (Composer, Int) -> Unit
                // When the caller gave no change bits for innerTextField, the bits are derived
                // from an instance comparison: 4 means changed and 2 means unchanged.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs both the unchanged bit (0x13 equal to 18) and a skipping
                // composer.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.INSTANCE
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    val measurePolicy = Rows.rowMeasurePolicy(Arrangements.Start, Alignments.Top, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composer, rowModifier)
                    val factory = ComposeUiNodes.Constructor
                    // The row node can only be created under an Applier, so any other applier is
                    // rejected before any node is started.
                    if (composer.applier !is Applier<*>) {
                        Composables.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A fresh node is created only while inserting; otherwise the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.update(composer, measurePolicy, ComposeUiNodes.SetMeasurePolicy)
                    Composables.update(composer, localMap, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only on insert or when the remembered hash differs,
                    // which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables.update(composer, materialized, ComposeUiNodes.SetModifier)
                    composer.startReplaceGroup(1028610241)
                    // The placeholder is shown only while the field is empty and the flag in state is off.
                    if (((source as MutableState<*>).value as TextFieldValue).annotatedString.text.length == 0 &&
                        !(state.value as Boolean)
                    ) {
                        val color = (composer.consume(ThemeLocals.LocalAppColors) as AppColors).hint
                        val fontSize = 15.sp
                        AppText.Text(
                            modifier.padding(end = 3.dp),
                            extra as String,
                            0,
                            color,
                            fontSize,
                            0,
                            null,
                            0L,
                            0L,
                            null,
                            0,
                            composer,
                            24582,
                            0,
                        )
                    }
                    composer.end(false)
                    // The inner text field always follows the placeholder inside the same row, so
                    // the placeholder sits at its start.
                    innerTextField.invoke(composer, dirty and 0xe)
                    // The true argument closes the node started by startReusableNode, which pairs
                    // with it.
                    composer.end(true)
                }
            }
        }
    }

}
