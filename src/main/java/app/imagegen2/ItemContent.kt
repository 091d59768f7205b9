package app.imagegen2

import W.D1_2
import Z.M0
import Z.X_2
import Z.q_2
import app.callbacks.CallbackAction
import app.callbacks.IndexedAction
import app.callbacks.StateSetter
import app.chat.ui2.ChatInputComponents
import app.chat2.StateAction
import app.chat2.StyleGridContent
import app.chat2.ViewModelAction
import app.chat.dialogs.DialogComponents
import app.state.GenerateState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import outline.ComposerOutline

/**
 * Lays out the prompt form: optional upgrade dialog, model name field, style grid and image size
 * picker.
 */
class ItemContent(
    val onGenerate: () -> Unit,
    val viewModel: ExportViewModel,
    errorState: X_2<GenerateState>,
    val showUpgradeDialog: X_2<Boolean>,
    val modelName: X_2<String>,
    val seed: X_2<String>,
    val imageSize: X_2<String>
) : (G.c_2, q_2, Int) -> Unit {
    val errorState: M0<GenerateState> = errorState

    override fun invoke(LazyItem: G.c_2, composer: q_2, changed: Int) {
        // Skip when the inputs did not change.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.S()
        } else {
            // Every X group opened here must be closed by a matching q call, or the slot table
            // goes out of step.
            composer.X(-1848003195)
            // Read inside composition, so a change to the dialog flag recomposes this item.
            val showDialog = showUpgradeDialog.value
            val empty = Z.m.a
            if (showDialog) {
                composer.X(-1848000203)
                var dismiss = composer.N()
                // Z.m.a marks an empty slot; the callback is created once and then reused from the
                // slot.
                if (dismiss === empty) {
                    dismiss = StateAction(showUpgradeDialog, 28)
                    composer.h0(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                composer.q(false)
                composer.X(-1847997934)
                // A new onGenerate must replace the saved upgrade callback, or it would keep
                // calling the old one.
                val onGenerateChanged = composer.g(onGenerate)
                var upgrade = composer.N()
                if (onGenerateChanged || upgrade === empty) {
                    upgrade = CallbackAction(onGenerate, showUpgradeDialog, 4)
                    composer.h0(upgrade)
                }
                val onUpgrade = upgrade as () -> Unit
                composer.q(false)
                DialogComponents.showUpgradeDialog(onDismiss, onUpgrade, composer, 6)
            }
            // Closes the dialog group even when the dialog was not shown, so both branches leave
            // the same group structure.
            composer.q(false)

            val modifier = l0.m.b
            val spacing = 16f
            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
            val title = a.a_2.C(2131886633, composer)
            val colorsLocal = AppTheme.LocalColors
            val titleColor = (composer.l(colorsLocal) as AppColors).textColor
            val typographyLocal = AppTheme.LocalTypography
            D1_2.a(
                title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as AppTypography).bodyStyle, composer, 0, 0, 65530
            )
            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))

            // Fixed dark background with 20dp rounded corners for the input field.
            val fieldModifier = androidx.compose.foundation.a_2.b(modifier, s0.p_2.d(4280161322L), M.f_2.b(20f))
            val label = a.a_2.C(2131886638, composer)
            val text = modelName.value
            val fieldHeight = 70f
            composer.X(-1847966326)
            var valueChange = composer.N()
            // The setter only captures modelName, which never changes, so it is built once.
            if (valueChange === empty) {
                valueChange = StateSetter(modelName, 13)
                composer.h0(valueChange)
            }
            val onValueChange = valueChange as (Any?) -> Unit
            composer.q(false)
            composer.X(-1847967623)
            var action = composer.N()
            if (action === empty) {
                action = IndexedAction(27)
                composer.h0(action)
            }
            val onAction = action as () -> Unit
            composer.q(false)
            composer.X(-1847957976)
            // Keyed on viewModel identity; the submit action captures it and has to be rebuilt if
            // it changes.
            val viewModelChanged = composer.i(viewModel)
            var submit = composer.N()
            if (viewModelChanged || submit === empty) {
                submit = ViewModelAction(15, viewModel, modelName)
                composer.h0(submit)
            }
            val onSubmit = submit as () -> Unit
            composer.q(false)
            ChatInputComponents.messageInputField(
                fieldModifier, label, text, fieldHeight, 0.0f, onValueChange, onAction, 700, 0, false, 0, true,
                false, false, false, 0L, 0L, 0L, 0L, true, onSubmit, composer, 14355456, 432, 6, 1042192
            )

            val sectionSpacing = 36f
            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionSpacing))
            D1_2.a(
                a.a_2.C(2131886152, composer), null, (composer.l(colorsLocal) as AppColors).textColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(typographyLocal) as AppTypography).bodyStyle, composer, 0, 0, 65530
            )
            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))

            composer.X(-1847939713)
            val state = errorState
            // No grid is emitted when there are no styles; the group around it is still closed in
            // either case.
            if (state.value.styles.isNotEmpty()) {
                val gridModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val itemSpacing = F.l_2.g(2f)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(2f, 8f, 0.0f)
                composer.X(-1847930803)
                // Both values are checked with "or" and not "||", so the composer records each of
                // them on every pass.
                val inputsChanged = composer.g(state) or composer.g(onGenerate)
                var gridContent = composer.N()
                if (inputsChanged || gridContent === empty) {
                    // Captures the state, onGenerate and seed; rebuilt when the state or
                    // onGenerate changes.
                    gridContent = StyleGridContent(state as X_2<GenerateState>, onGenerate, seed, 7)
                    composer.h0(gridContent)
                }
                val content = gridContent as (Any?) -> Unit
                composer.q(false)
                Gc.f_2.d(
                    gridModifier, null, contentPadding, false, itemSpacing, null, null, false, content, composer,
                    24966, 234
                )
            }
            composer.q(false)

            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionSpacing))
            val sizeTitle = a.a_2.C(2131886133, composer)
            val sizeTitleColor = (composer.l(colorsLocal) as AppColors).textColor
            val sizeTitleStyle = (composer.l(typographyLocal) as AppTypography).bodyStyle
            D1_2.a(
                sizeTitle, null, sizeTitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                sizeTitleStyle, composer, 0, 0, 65530
            )
            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
            // Inline column layout: create or reuse the node, then set its policy, locals and
            // modifier in this order.
            if (state.value.imageSizes.isNotEmpty()) {
                val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val measurePolicy = F.Y_2.a(F.l_2.g, l0.b_2.j, composer, 6)
                val keyHash = composer.P
                val localMap = composer.n()
                val materialized = l0.a_2.d(composer, columnModifier)
                val constructor = K0.i_2.b
                // A layout node needs a matching applier; anything else ends here.
                if (composer.a !is Z.e_2) {
                    // Does not return.
                    Z.d_2.M()
                }
                composer.b0()
                // A new node is created only while inserting; otherwise the existing one is
                // reused.
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.k0()
                }
                Z.d_2.Z(composer, measurePolicy, K0.i_2.f)
                Z.d_2.Z(composer, localMap, K0.i_2.e)
                val setKeyHash = K0.i_2.i
                // The key hash is written only on insert or when it differs from the stored value,
                // which avoids writes on every pass.
                if (composer.O || composer.N() != keyHash) {
                    ComposerOutline.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Z.d_2.Z(composer, materialized, K0.i_2.c)
                val sizes = state.value.imageSizes
                val selectedSize = imageSize.value
                composer.X(-1336823854)
                var sizeChange = composer.N()
                if (sizeChange === empty) {
                    sizeChange = StateSetter(imageSize, 14)
                    composer.h0(sizeChange)
                }
                val onSizeChange = sizeChange as (Any?) -> Unit
                composer.q(false)
                a.a_2.a(sizes, selectedSize, onSizeChange, composer, 384)
                // Closes the node group opened by b0.
                composer.q(true)
            }
        }
    }
}
