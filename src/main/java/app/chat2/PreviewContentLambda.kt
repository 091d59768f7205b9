package app.chat2

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui.prompt.getAddIcon
import kotlin.jvm.functions.Function3

/**
 * What captured must be depends on caseIndex: 0 expects an n4.m, 1 expects a g.g_2, and any other
 * value expects a Uri. A mismatched pair throws ClassCastException when invoked.
 */
class PreviewContentLambda(
    @JvmField val captured: Any,
    @JvmField val caseIndex: Int,
) : Function3<Any, Z.q_2, Int, Unit> {

    override fun invoke(scope: Any, composer: Z.q_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // The body is bypassed, with only composer.S() called, when bits 0x11 of changed
                // equal exactly 16 (0x10 set, 0x01 clear) and composer.D() returns true.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val modifier = l0.m.b
                    // Outer box spanning the full width
                    val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val boxPolicy = F.s_2.e(l0.b_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = l0.a_2.d(composer, boxModifier)
                    val nodeFactory = K0.i_2.b
                    val hasValidApplier = composer.a is Z.e_2
                    // hasValidApplier is computed once here and reused for the row below, so both
                    // nodes see the same check.
                    if (!hasValidApplier) {
                        Z.d_2.M()
                    }
                    // Each b0() call opens a node that is later closed by a q(true). The box and
                    // row setups follow the same order: measure policy, locals, key hash, then
                    // modifier.
                    composer.b0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = K0.i_2.f
                    Z.d_2.Z(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = K0.i_2.e
                    Z.d_2.Z(composer, boxLocals, setLocals)
                    val setKeyHash = K0.i_2.i
                    // The key hash is only written when composer.O is set or the stored value
                    // differs from boxKeyHash.
                    if (composer.O || composer.N() != boxKeyHash) {
                        l.J_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.d_2.Z(composer, boxMaterialized, setModifier)

                    // Row aligned to the start of the box, children centered vertically
                    val rowModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, l0.b_2.d)
                    val verticalAlignment = l0.b_2.k
                    val rowPolicy = F.Y_2.a(F.l_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = l0.a_2.d(composer, rowModifier)
                    if (!hasValidApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, rowPolicy, setMeasurePolicy)
                    Z.d_2.Z(composer, rowLocals, setLocals)
                    if (composer.O || composer.N() != rowKeyHash) {
                        l.J_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Z.d_2.Z(composer, rowMaterialized, setModifier)

                    // The captured value must hold a j4.a_2, or the cast throws.
                    val composition = captured as n4.m
                    S7.b_2.b(
                        composition.value as j4.a_2,
                        androidx.compose.foundation.layout.c_2.k(modifier, 36f),
                        false, false, 0.0f, Int.MAX_VALUE, false, false, false, 0, false, false, null, null,
                        false, null, composer, 1572912,
                    )
                    val textStyle = (composer.l(AppTheme.typography) as AppTypography).caption
                    W.D1_2.a(
                        "Generating the response...",
                        androidx.compose.foundation.layout.a_2.m(modifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                        (composer.l(AppTheme.colors) as AppColors).secondaryText,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 54, 0, 65528,
                    )
                    // These two q(true) calls match the two b0() calls above, closing the row
                    // first and then the box. Removing either leaves the calls unbalanced.
                    composer.q(true)
                    composer.q(true)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val modifier = l0.m.b
                    val sizeModifier = androidx.compose.foundation.layout.c_2.k(modifier, 78f)
                    val cornerRadius = 12f
                    val styledModifier = androidx.compose.foundation.a_2.b(
                        C0.c_2.g(
                            k5.i_2.j(sizeModifier, M.f_2.b(cornerRadius)), 1f,
                            s0.u_2.c(s0.u_2.d, 0.2f), M.f_2.b(cornerRadius),
                        ),
                        s0.p_2.d(4280161322L), s0.p_2.a,
                    )
                    // Remembered click handler, recreated when the launcher changes
                    composer.X(947974971)
                    val launcher = captured as g.g_2
                    val launcherChanged = composer.i(launcher)
                    var onClick = composer.N()
                    // A new LauncherClickLambda is built and stored only when the launcher changed
                    // or the slot holds Z.m.a. Otherwise the stored handler is reused.
                    if (launcherChanged || onClick == Z.m.a) {
                        onClick = LauncherClickLambda(launcher, 3)
                        composer.h0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickHandler = onClick as () -> Unit
                    composer.q(false)
                    val clickableModifier = androidx.compose.foundation.a_2.f(styledModifier, false, null, clickHandler, 7)
                    val boxPolicy = F.s_2.e(l0.b_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = l0.a_2.d(composer, clickableModifier)
                    val nodeFactory = K0.i_2.b
                    // This branch repeats the box sequence from case 0 but centres content with
                    // l0.b_2.e instead of l0.b_2.a.
                    if (composer.a !is Z.e_2) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, boxPolicy, K0.i_2.f)
                    Z.d_2.Z(composer, boxLocals, K0.i_2.e)
                    val setKeyHash = K0.i_2.i
                    if (composer.O || composer.N() != boxKeyHash) {
                        l.J_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Z.d_2.Z(composer, boxMaterialized, K0.i_2.c)
                    val addIcon = getAddIcon()
                    val tint = (composer.l(AppTheme.colors) as AppColors).iconTint
                    W.K_2.b(addIcon, "Add image", androidx.compose.foundation.layout.c_2.k(modifier, 32f), tint, composer, 432, 0)
                    // There is a single q(true) here because this case opens only one node.
                    composer.q(true)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.S()
                } else {
                    val requestBuilder = e4.g_2(composer.l(AndroidCompositionLocals_androidKt.b) as Context)
                    // The captured value must be a Uri here, or the cast throws.
                    requestBuilder.c = captured as Uri
                    requestBuilder.m = h4.a_2(100)
                    U3.s_2.a(
                        requestBuilder.a(), "Selected image", androidx.compose.foundation.layout.c_2.c, null, null, null,
                        I0.k_2.a, 0.0f, null, 0, composer, 1573296, 952,
                    )
                }
            }
        }
    }
}
