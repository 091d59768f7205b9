/*
 * Renders either the selected-images grid item or the decoration of the search text field,
 * depending on which constructor built the object. The first branch reads a list from state and
 * remembers a forwarding selection callback. The second builds a full-width row node by hand, adds
 * a placeholder text when needed, and then places the field itself in the same row. The
 * suppression lets the file reach the internal Compose members it uses to emit the row node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imagegen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ForwardingCallback
import app.chat.ui.theme.LocalAppColors
import app.settings.ComposerCalls
import app.theme.AppColors

// The placeholder's colour: the theme's tertiary content colour
private val AppColors.hint: Color get() = Color(contentTertiary.toULong())

/**
 * Either the selected-images grid item (kind 0) or the decoration of the
 * search text field that shows a placeholder while the field is empty (kind 1).
 */
internal class SearchFieldContent : (Any?, Composer, Int) -> Unit {
    // Fixed by the constructor: 1 for the decoration, 0 for the grid item; the decoration branch
    // handles every value other than 0.
    private val kind: Int
    // Holds the image list for kind 0 and, for kind 1, a Boolean flag that hides the placeholder
    // when true.
    private val state: MutableState<*>
    // For kind 0, a callback passed on to the selected-images view; for kind 1, the placeholder
    // text.
    private val extra: Any?
    private val source: Any?

    constructor(state: MutableState<*>, extra: String, source: MutableState<*>) {
        kind = 1
        this.state = state
        this.extra = extra
        this.source = source
    }

    constructor(extra: () -> Unit, source: (Any?) -> Unit, state: MutableState<*>) {
        kind = 0
        this.extra = extra
        this.source = source
        this.state = state
    }

    @OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    override fun invoke(first: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = state.value as List<*>
                    composer.startReplaceGroup(506987615)
                    val onSelect = source as (Any?) -> Unit
                    // Keyed only on the selection callback, so the ForwardingCallback is rebuilt
                    // when the callback changes and reused otherwise.
                    val invalid = composer.changed(onSelect)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ForwardingCallback(2, onSelect)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    GeneratorScreens.showSelectedImages(0, composer, value, extra as () -> Unit, callback)
                }
            }
            else -> {
                // The inner text field handed to the decoration; the field itself is composed only
                // through the invoke below.
                val innerTextField = first as (Composer, Int) -> Unit
                val dirty = if ((changed and 6) == 0) {
                    // changedInstance compares by identity, so a new lambda instance marks the
                    // parameter changed (4) and the same instance marks it unchanged (2).
                    changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    val measurePolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
                    // Key hash, composition locals and the materialized modifier are read before
                    // the node starts, since they describe the node about to be emitted.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused and only its properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion and afterwards only when it differs
                    // from the stored one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(1028610241)
                    // The placeholder is shown only while the field is empty and the flag in state is off.
                    if (((source as MutableState<*>).value as TextFieldValue).annotatedString.text.length == 0 &&
                        !(state.value as Boolean)
                    ) {
                        // Read from the LocalAppColors composition local, so the placeholder
                        // follows the current theme.
                        val color = (composer.consume(LocalAppColors) as AppColors).hint
                        val fontSize = 15.sp
                        ComposerCalls.run(composer) {
                            Text(extra as String, modifier.padding(end = 3.dp), color, fontSize)
                        }
                    }
                    composer.endReplaceGroup()
                    // Composed after the placeholder, so in the start-aligned row the field
                    // follows it; only the bits of dirty under mask 0xe are forwarded.
                    innerTextField.invoke(composer, dirty and 0xe)
                    // endNode closes the node started by startReusableNode, which pairs
                    // with it.
                    composer.endNode()
                }
            }
        }
    }

}
