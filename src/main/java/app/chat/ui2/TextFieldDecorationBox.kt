/*
 * Draws a text field's decoration box as a composable written directly against the Composer. The
 * box fills the width, is at least 48 dp and at most height dp tall, scrolls vertically with
 * textStyle as its scroll state, and has 16 dp padding. invoke first works out whether
 * innerTextField changed so the body can be skipped. Otherwise it creates or reuses a
 * ComposeUiNode and writes the measure policy, locals, key hash and modifier into it. It then
 * emits the placeholder Text when the field is empty and unfocused, and finally the inner text
 * field as the box's children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.materializeWithCompositionLocalInjectionInternal
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ComposerCalls

class TextFieldDecorationBox(
    val height: Int,
    val textStyle: ScrollState,
    val isFocused: MutableState<Boolean>,
    val placeholder: String,
    val textFieldValue: MutableState<TextFieldValue>
) {
    @OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)
    operator fun invoke(innerTextField: (Composer, Int) -> Unit, composer: Composer, flags: Int) {
        var flags = flags
        // Bits 2 and 4 (mask 6) carry innerTextField's change state. When neither is set, the
        // caller left it undetermined, so it is asked of the composer here.
        if ((flags and 6) == 0) {
            // For example, flags 16 with an unchanged innerTextField becomes 18, which lets the
            // check below skip when the composer allows it. A changed one becomes 20, and 20 and
            // 19 is 16, so the body runs.
            flags = flags or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // The body runs unless (flags and 19) equals 18 and the composer allows skipping; when
        // skipped, skipToGroupEnd runs instead.
        if ((flags and 19) != 18 || !composer.skipping) {
            val modifier =
                Modifier.fillMaxWidth(1f).heightIn(48.dp, height.dp).verticalScroll(textStyle).padding(16.dp)
            // box node holding the placeholder and the inner text field
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, locals and materialized modifier are captured first and written onto
            // the node once it has been created or reused.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeWithCompositionLocalInjectionInternal(modifier)
            val constructor = ComposeUiNode.Constructor
            // Throws unless the composer's applier is an Applier; the node can't be built otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            // This opens the node group that endNode closes. Everything emitted in between, the
            // placeholder and the inner field, becomes a child of this box.
            composer.startReusableNode()
            // While inserting, a new node is created with constructor; otherwise the existing node
            // is reused via useNode.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes a value into the node only when inserting or when it differs from
            // the remembered value, so a recomposition with equal values does no node work.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The same rule is applied by hand for the key hash: it is stored and applied only on
            // first insertion or when the hash has changed.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            // This group wraps the conditional placeholder, and endReplaceGroup closes it.
            composer.startReplaceGroup(820364816)
            // placeholder is shown while the field is empty and not focused
            if (textFieldValue.value.text.length == 0 && !isFocused.value) {
                ComposerCalls.run(composer) {
                    Text(
                        placeholder,
                        with(boxScope) { Modifier.align(Alignment.CenterStart) },
                        Color(4288256409L),
                        16.sp,
                    )
                }
            }
            composer.endReplaceGroup()
            // The flags are masked with 14 before being passed on, which drops higher bits such as
            // 16 that only this function's skip check uses.
            innerTextField(composer, flags and 14)
            composer.endNode()
            // Returning here means skipToGroupEnd is reached only on the skipped path.
            return
        }
        composer.skipToGroupEnd()
    }
}
