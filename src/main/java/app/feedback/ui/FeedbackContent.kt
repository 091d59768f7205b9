package app.feedback.ui

import F.U
import F.Y_2
import F.a0_2
import F.b0_2
import I0.J_2
import I0.M_2
import V6.v0_2
import W.D1_2
import W.J0_2
import W.N_2
import app.chat.ui.SetStringAction
import app.chat2.ClickAction
import app.common.ActionWrapper
import app.dialogs.DialogSingletons
import app.main.AppThemeKt
import app.main.MainUiState
import app.player.ComposeLambda
import app.sheets.SheetSingletons
import app.theme.AppColors
import app.theme.AppGradients
import app.theme.AppTypography
import app.theme.ThemeLocals
import com.raven.ai.chat.art.editor.MainActivity

// Composable lambda body shared by several screens; caseIndex selects which one is rendered.
class FeedbackContent(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val caseIndex: Int,
) : lb.e_2<Any?, Any?, Any?> {

    /**
     * The captures and both parameters arrive as Any?. Every cast below assumes the caller matched
     * the capture types to caseIndex; otherwise a ClassCastException is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val modifier = l0.m.b
        // key_ is compared by identity (===) in each cache check below. A stored value identical
        // to it forces a new action to be created and stored.
        val key_ = Z.m.a
        val unit = Ya.C_2.a
        // Any caseIndex other than 0, 1 or 2, including negatives, renders the save image sheet.
        when (caseIndex) {
            0 -> {
                /* passes the size built from the two captured values to the content lambda */
                val page = p1 as Z.q_2
                // When the low two bits of p2 equal 2 and page.D() returns true, only page.S()
                // runs and nothing is emitted. For example, p2 = 6 gives 6 and 3 = 2, while p2 = 5
                // gives 1 and the content is built.
                if (((p2 as Number).toInt() and 3) == 2 && page.D()) {
                    page.S()
                } else {
                    // packedSize is built from the a fields of the second and third captures, in
                    // that order. Swapping them swaps the two values handed to the content lambda.
                    val packedSize = S7.b_2.e((secondCapture as kotlin.jvm.internal.z_2).a, (thirdCapture as kotlin.jvm.internal.z_2).a)
                    (firstCapture as lb.f_2<Any?, Any?, Any?, Any?>).invoke(r0.f_2(packedSize), page, 0)
                }
            }
            1 -> {
                /* main activity content */
                val page = p1 as Z.q_2
                if (((p2 as Number).toInt() and 3) == 2 && page.D()) {
                    page.S()
                } else {
                    page.X(2043967998)
                    val context = (firstCapture as MainActivity)
                    val changed = page.i(context)
                    var action = page.N()
                    // The ComposeLambda is rebuilt only when page.i(context) reports a change or
                    // the slot holds key_. Otherwise the stored one is reused, so a different
                    // MainActivity always gets a fresh action.
                    if (changed || action === key_) {
                        action = ComposeLambda(context, 12)
                        page.h0(action)
                    }
                    val onAction = action as lb.c_2<*, *>
                    page.q(false)
                    // thirdCapture.value is read on every run of this branch, so the theme
                    // receives the current MainUiState.
                    AppThemeKt.AppTheme(
                        onAction,
                        (secondCapture as kotlin.jvm.internal.w_2).a,
                        (thirdCapture as Z.M0<MainUiState>).value,
                        context.viewModel.value,
                        page,
                        4096
                    )
                }
            }
            2 -> {
                /* feedback / report dialog */
                val page = p1 as Z.q_2
                // This is the same test as in the other branches, written inverted. Content is
                // built unless the low two bits are 2 and page.D() is true.
                if (((p2 as Number).toInt() and 3) != 2 || !page.D()) {
                    // 12f is reused for the clip shape, the background shape and the gap between
                    // the two buttons in the bottom row.
                    val cornerRadius = 12f
                    val clipped = k5.i_2.j(modifier, M.f_2.b(cornerRadius))
                    val colorsLocal = ThemeLocals.LocalColors
                    val backgroundModifier = androidx.compose.foundation.a_2.b(clipped, (page.l(colorsLocal) as AppColors).cardBackground, M.f_2.b(cornerRadius))
                    // 24f sets both the inner padding of the card and the spacer height above the
                    // buttons.
                    val outerPadding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(backgroundModifier, outerPadding)
                    val boxPolicy: J_2 = F.s_2.e(l0.b_2.a, false)
                    val boxHash = page.P
                    val boxLocals = page.n()
                    val boxModifier = l0.a_2.d(page, paddedModifier)
                    val nodeFactory = K0.i_2.b
                    // Checked once and reused for every nested node below. When it is false,
                    // Z.d_2.M() runs and a NullPointerException is thrown before page.b0(), so no
                    // node is started.
                    val hasApplier = page.a is Z.e_2
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    // page.O picks between page.m(nodeFactory) and page.k0(). The setters that
                    // follow run in both cases.
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    val setMeasurePolicy = K0.i_2.f
                    Z.d_2.Z(page, boxPolicy, setMeasurePolicy)
                    val setLocals = K0.i_2.e
                    Z.d_2.Z(page, boxLocals, setLocals)
                    val setHash = K0.i_2.i
                    // setHash is applied only when page.O is true or the stored value differs from
                    // boxHash, so an unchanged hash costs no call.
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), boxHash)) {
                        l.J_2.o(boxHash, page, boxHash, setHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.d_2.Z(page, boxModifier, setModifier)
                    val verticalArrangement = F.l_2.c
                    val horizontalAlignment = l0.b_2.l
                    // verticalArrangement and horizontalAlignment are shared by the outer column
                    // and the options column.
                    val columnPolicy = F.w_2.a(verticalArrangement, horizontalAlignment, page, 0)
                    val columnHash = page.P
                    val columnLocals = page.n()
                    val columnModifier = l0.a_2.d(page, modifier)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, columnPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, columnLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), columnHash)) {
                        l.J_2.o(columnHash, page, columnHash, setHash)
                    }
                    Z.d_2.Z(page, columnModifier, setModifier)
                    val titleStyle = (page.l(ThemeLocals.LocalTypography) as AppTypography).title
                    D1_2.a("Submit Feedback/Report", null, (page.l(colorsLocal) as AppColors).textPrimary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, page, 6, 0, 65530)
                    F.c_2.a(page, androidx.compose.foundation.layout.c_2.e(modifier, 16f))
                    val optionsPolicy = F.w_2.a(verticalArrangement, horizontalAlignment, page, 0)
                    val optionsHash = page.P
                    val optionsLocals = page.n()
                    val optionsModifier = l0.a_2.d(page, modifier)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, optionsPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, optionsLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), optionsHash)) {
                        l.J_2.o(optionsHash, page, optionsHash, setHash)
                    }
                    Z.d_2.Z(page, optionsModifier, setModifier)
                    page.X(-1991995379)
                    // There are two fixed options, so the loop body runs exactly twice. Each
                    // option's text is also the key for its cached click actions.
                    val iterator = (Za.n_2.U(*arrayOf("Result is not accurate", "Inappropriate Content")) as Iterable<*>).iterator()
                    var selectedOption: Z.X_2<String?>
                    while (true) {
                        val hasNext = iterator.hasNext()
                        // Assigned before the break so that selectedOption is set after the loop
                        // even if the option list were empty; the submit button and its click
                        // action below read it.
                        selectedOption = firstCapture as Z.X_2<String?>
                        if (!hasNext) {
                            break
                        }
                        val next = iterator.next() as String
                        val rowAlignment = l0.b_2.k
                        val fullWidthRow = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                        page.X(-1437628590)
                        // Keyed on the option text, so each row keeps its own SetStringAction
                        // across runs.
                        val changedRow = page.g(next)
                        var rowClick = page.N()
                        if (changedRow || rowClick === key_) {
                            rowClick = SetStringAction(next, selectedOption, 2)
                            page.h0(rowClick)
                        }
                        val onRowClick = rowClick as lb.a_2<*>
                        page.q(false)
                        val clickableRow = androidx.compose.foundation.a_2.f(fullWidthRow, false, null, onRowClick, 7)
                        val itemSpacing = 8f
                        // 8f is the vertical padding of each row and also the spacer width between
                        // the selector and the label.
                        val paddedRow = androidx.compose.foundation.layout.a_2.k(clickableRow, 0.0f, itemSpacing, 1)
                        val rowPolicy: a0_2 = Y_2.a(F.l_2.a, rowAlignment, page, 48)
                        val rowHash = page.P
                        val rowLocals = page.n()
                        val rowModifier = l0.a_2.d(page, paddedRow)
                        val rowNodeFactory = K0.i_2.b
                        if (!hasApplier) {
                            Z.d_2.M()
                            throw NullPointerException()
                        }
                        page.b0()
                        if (page.O) {
                            page.m(rowNodeFactory)
                        } else {
                            page.k0()
                        }
                        Z.d_2.Z(page, rowPolicy, K0.i_2.f)
                        Z.d_2.Z(page, rowLocals, K0.i_2.e)
                        val rowSetHash = K0.i_2.i
                        if (page.O || !kotlin.jvm.internal.m.a(page.N(), rowHash)) {
                            l.J_2.o(rowHash, page, rowHash, rowSetHash)
                        }
                        Z.d_2.Z(page, rowModifier, K0.i_2.c)
                        // A row counts as selected only when the held value equals this option's
                        // text, so a null value selects none.
                        val isSelected = kotlin.jvm.internal.m.a(selectedOption.value as String?, next)
                        page.X(828407313)
                        val changedRadio = page.g(next)
                        var radioClick = page.N()
                        if (changedRadio || radioClick === key_) {
                            // This uses case 3 of SetStringAction where the row uses case 2, so
                            // the row and the selector hold distinct actions.
                            radioClick = SetStringAction(next, selectedOption, 3)
                            page.h0(radioClick)
                        }
                        val onRadioClick = radioClick as lb.a_2<*>
                        page.q(false)
                        J0_2.a(isSelected, onRadioClick, null, false, null, null, page, 0)
                        F.c_2.a(page, androidx.compose.foundation.layout.c_2.n(modifier, itemSpacing))
                        val bodyStyle = (page.l(ThemeLocals.LocalTypography) as AppTypography).body
                        D1_2.a(next, null, (page.l(ThemeLocals.LocalColors) as AppColors).textPrimary,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, page, 0, 0, 65530)
                        // Closes the row node opened by page.b0() in this iteration.
                        page.q(true)
                    }
                    // page.q(false) closes the group opened by page.X(-1991995379), and the
                    // page.q(true) after it closes the options column.
                    page.q(false)
                    page.q(true)
                    F.c_2.a(page, androidx.compose.foundation.layout.c_2.e(modifier, outerPadding))
                    // The buttons are spaced by cornerRadius, which is 12f.
                    val buttonRowPolicy: a0_2 = Y_2.a(F.l_2.g(cornerRadius), l0.b_2.j, page, 6)
                    val buttonRowHash = page.P
                    val buttonRowLocals = page.n()
                    val buttonRowModifier = l0.a_2.d(page, modifier)
                    val buttonRowFactory = K0.i_2.b
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(buttonRowFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, buttonRowPolicy, K0.i_2.f)
                    Z.d_2.Z(page, buttonRowLocals, K0.i_2.e)
                    val buttonRowSetHash = K0.i_2.i
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), buttonRowHash)) {
                        l.J_2.o(buttonRowHash, page, buttonRowHash, buttonRowSetHash)
                    }
                    Z.d_2.Z(page, buttonRowModifier, K0.i_2.c)
                    val cancelModifier = b0_2.a()
                    val contentPadding: U = W.e_2.a
                    val themeColors = ThemeLocals.LocalColors
                    val cancelTextColor = (page.l(themeColors) as AppColors).textPrimary
                    val cancelColors = W.e_2.d(s0.u_2.g, cancelTextColor, page)
                    val cancelContent = DialogSingletons.cancelContent
                    val onCancel = secondCapture as lb.a_2<*>
                    N_2.a(onCancel, cancelModifier, false, null, cancelColors, null, null, null, null, cancelContent, page, 805306368, 492)
                    page.X(-1991941913)
                    val onSubmit = thirdCapture as lb.a_2<*>
                    // Rebuilt only when either lambda changes or the slot holds key_.
                    // selectedOption is not part of the key; the same holder is passed each time.
                    val submitChanged = page.g(onSubmit) or page.g(onCancel)
                    var submitClick = page.N()
                    if (submitChanged || submitClick === key_) {
                        submitClick = ClickAction(onSubmit, onCancel, selectedOption, 11)
                        page.h0(submitClick)
                    }
                    val onSubmitClick = submitClick as lb.a_2<*>
                    page.q(false)
                    // The third argument is true only when an option has been chosen, meaning
                    // selectedOption.value is non-null.
                    N_2.a(
                        onSubmitClick,
                        b0_2.a(),
                        (selectedOption.value as String?) != null,
                        null,
                        W.e_2.a((page.l(themeColors) as AppColors).buttonContainer, (page.l(themeColors) as AppColors).buttonContent, page, 12),
                        null, null, null, null,
                        DialogSingletons.submitContent, page, 805306368, 488
                    )
                    // At this point no page.q(true) has been called for the card box, the outer
                    // column or the button row; each page.b0() above has to be matched by a close.
                    Q.i_2.r(page, true, true, true)
                } else {
                    page.S()
                }
            }
            else -> {
                /* save image sheet */
                val page = p1 as Z.q_2
                if (((p2 as Number).toInt() and 3) == 2 && page.D()) {
                    page.S()
                } else {
                    // 20f is used for the sheet clip, its border and background shapes, the text
                    // column padding and the spacer above the ad button.
                    val sheetRadius = 20f
                    val clipped = k5.i_2.j(modifier, M.f_2.b(sheetRadius))
                    val primaryColor = s0.u_2.d
                    val sheetModifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.a(
                            C0.c_2.g(clipped, 1f, primaryColor, M.f_2.b(sheetRadius)),
                            AppGradients.sheetGradient,
                            M.f_2.b(sheetRadius),
                            4
                        ),
                        300f
                    )
                    val verticalArrangement = F.l_2.c
                    val sheetPolicy = F.w_2.a(verticalArrangement, l0.b_2.l, page, 0)
                    val sheetHash = page.P
                    val sheetLocals = page.n()
                    val sheetNodeModifier = l0.a_2.d(page, sheetModifier)
                    val nodeFactory = K0.i_2.b
                    // This follows the same rule as the dialog branch: it is checked once, and a
                    // false value throws before any node is started.
                    val hasApplier = page.a is Z.e_2
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    val setMeasurePolicy = K0.i_2.f
                    Z.d_2.Z(page, sheetPolicy, setMeasurePolicy)
                    val setLocals = K0.i_2.e
                    Z.d_2.Z(page, sheetLocals, setLocals)
                    val setHash = K0.i_2.i
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), sheetHash)) {
                        l.J_2.o(sheetHash, page, sheetHash, setHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.d_2.Z(page, sheetNodeModifier, setModifier)

                    /* header image with close button */
                    val headerModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.c(modifier, 1.2f), 1.0f)
                    val topStart = l0.b_2.a
                    val headerPolicy: J_2 = F.s_2.e(topStart, false)
                    val headerHash = page.P
                    val headerLocals = page.n()
                    val headerNodeModifier = l0.a_2.d(page, headerModifier)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, headerPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, headerLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), headerHash)) {
                        l.J_2.o(headerHash, page, headerHash, setHash)
                    }
                    Z.d_2.Z(page, headerNodeModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val headerPainter = X1.d_2.q(2131231284, page, 0)
                    val cropScale: M_2 = I0.k_2.a
                    P3.f_2.b(
                        headerPainter,
                        null,
                        androidx.compose.foundation.layout.c_2.c,
                        null,
                        cropScale,
                        0.0f,
                        null,
                        page,
                        25008,
                        104
                    )
                    val closeAligned = boxScope.a(modifier, l0.b_2.c)
                    // 8f pads the close button and sets the spacer height under the title.
                    val smallSpacing = 8f
                    val closeBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(closeAligned, smallSpacing), s0.p_2.d(4280161322L), M.f_2.a)
                    // 16f sets the close button size and the corner radius of both action buttons.
                    val buttonRadius = 16f
                    val closeModifier = androidx.compose.foundation.layout.c_2.k(closeBackground, buttonRadius)
                    val closeIconContent = SheetSingletons.closeIconContent
                    N_2.e(firstCapture as lb.a_2<*>, closeModifier, false, null, null, closeIconContent, page, 196608, 28)
                    // Closes the header box, which makes the close button its last child.
                    page.q(true)

                    /* texts and buttons */
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), sheetRadius)
                    val textColumnPolicy = F.w_2.a(verticalArrangement, l0.b_2.m, page, 48)
                    val textColumnHash = page.P
                    val textColumnLocals = page.n()
                    val textColumnNodeModifier = l0.a_2.d(page, textColumnModifier)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, textColumnPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, textColumnLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), textColumnHash)) {
                        l.J_2.o(textColumnHash, page, textColumnHash, setHash)
                    }
                    Z.d_2.Z(page, textColumnNodeModifier, setModifier)
                    D1_2.a("Save Image", null, primaryColor, C0.c_2.t(18), null, Y0.z_2.h,
                        S7.b_2.a(v0_2.d(2131296266, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        page, 200070, 0, 130962)
                    F.c_2.a(page, androidx.compose.foundation.layout.c_2.e(modifier, smallSpacing))
                    D1_2.a("Watch a quick ad to save your image to gallery", null, s0.p_2.d(4288187333L),
                        C0.c_2.t(14), null, null, S7.b_2.a(v0_2.d(2131296269, null, 14)), 0L, null,
                        e1.g_2(3), 0L, 0, false, 0, 0, null, null, page, 3462, 0, 130482)
                    F.c_2.a(page, androidx.compose.foundation.layout.c_2.e(modifier, sheetRadius))

                    /* watch ad button */
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // 50f is applied to the ad button's background box, to the button inside it
                    // and to the second button. Changing one without the others makes their
                    // heights differ.
                    val buttonHeight = 50f
                    val watchAdBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(fullWidth, buttonHeight), s0.p_2.d(4283215696L), M.f_2.b(buttonRadius))
                    val watchAdPolicy: J_2 = F.s_2.e(topStart, false)
                    val watchAdHash = page.P
                    val watchAdLocals = page.n()
                    val watchAdNodeModifier = l0.a_2.d(page, watchAdBackground)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, watchAdPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, watchAdLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), watchAdHash)) {
                        l.J_2.o(watchAdHash, page, watchAdHash, setHash)
                    }
                    Z.d_2.Z(page, watchAdNodeModifier, setModifier)
                    val watchAdModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), buttonHeight)
                    val contentPadding: U = W.e_2.a
                    val transparent = s0.u_2.g
                    val watchAdColors = W.e_2.a(transparent, 0L, page, 14)
                    val noPadding: U = androidx.compose.foundation.layout.a_2.a(3, 0.0f, 0.0f)
                    val watchAdContent = SheetSingletons.watchAdContent
                    N_2.a(secondCapture as lb.a_2<*>, watchAdModifier, false, null, watchAdColors, null, null, noPadding, null, watchAdContent, page, 817889328, 364)
                    // Closes the box around the watch ad button.
                    page.q(true)
                    F.c_2.a(page, androidx.compose.foundation.layout.c_2.e(modifier, 12f))

                    /* second button */
                    val secondaryBackground = androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), buttonHeight),
                        AppGradients.buttonGradient,
                        M.f_2.b(buttonRadius),
                        4
                    )
                    val secondaryPolicy: J_2 = F.s_2.e(topStart, false)
                    val secondaryHash = page.P
                    val secondaryLocals = page.n()
                    val secondaryNodeModifier = l0.a_2.d(page, secondaryBackground)
                    if (!hasApplier) {
                        Z.d_2.M()
                        throw NullPointerException()
                    }
                    page.b0()
                    if (page.O) {
                        page.m(nodeFactory)
                    } else {
                        page.k0()
                    }
                    Z.d_2.Z(page, secondaryPolicy, setMeasurePolicy)
                    Z.d_2.Z(page, secondaryLocals, setLocals)
                    if (page.O || !kotlin.jvm.internal.m.a(page.N(), secondaryHash)) {
                        l.J_2.o(secondaryHash, page, secondaryHash, setHash)
                    }
                    Z.d_2.Z(page, secondaryNodeModifier, setModifier)
                    page.X(987925362)
                    val onSecondary = thirdCapture as lb.a_2<*>
                    val changedSecondary = page.g(onSecondary)
                    var secondaryClick = page.N()
                    // Rebuilt only when onSecondary changes or the slot holds key_.
                    if (changedSecondary || secondaryClick === key_) {
                        secondaryClick = ActionWrapper(onSecondary, 23)
                        page.h0(secondaryClick)
                    }
                    val onSecondaryClick = secondaryClick as lb.a_2<*>
                    page.q(false)
                    N_2.a(
                        onSecondaryClick,
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), buttonHeight),
                        false,
                        null,
                        W.e_2.a(transparent, 0L, page, 14),
                        null,
                        null,
                        androidx.compose.foundation.layout.a_2.a(3, 0.0f, 0.0f),
                        null,
                        SheetSingletons.secondaryButtonContent,
                        page,
                        817889328,
                        364
                    )
                    // No page.q(true) has been called yet for the sheet column, the text column or
                    // the second button's box.
                    Q.i_2.r(page, true, true, true)
                }
            }
        }
        return unit
    }
}
