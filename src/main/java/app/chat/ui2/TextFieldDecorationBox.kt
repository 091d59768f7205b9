package app.chat.ui2

import A.S0_2
import I0.J_2
import W.D1_2
import Z.X_2
import Z.e0_2
import Z.q_2

class TextFieldDecorationBox(
    val height: Int,
    val textStyle: S0_2,
    val isFocused: X_2<Boolean>,
    val placeholder: String,
    val textFieldValue: X_2<Z0.v_2>
) {
    operator fun invoke(innerTextField: (q_2, Int) -> Unit, composer: q_2, flags: Int) {
        var flags = flags
        // When bits 6 are unset, records whether innerTextField changed: 4 if changed, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.i(innerTextField)) 4 else 2
        }
        // The body runs unless (flags and 19) equals 18 and composer.D() allows skipping; when
        // skipped, composer.S() runs instead.
        if ((flags and 19) != 18 || !composer.D()) {
            val modifier =
                androidx.compose.foundation.layout.a_2.i(
                    S7.b_2.Q(
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.c(l0.m.b, 1f),
                            48,
                            height
                        ),
                        textStyle
                    ),
                    16
                )
            // box node holding the placeholder and the inner text field
            val measurePolicy: J_2 = F.s_2.e(l0.b_2.a, false)
            val compositeKeyHash = composer.P
            val localMap: e0_2 = composer.n()
            val materializedModifier = l0.a_2.d(composer, modifier)
            val constructor = K0.i_2.b
            // Throws unless composer.a is a Z.e_2; the node can't be built otherwise.
            if (composer.a !is Z.e_2) {
                Z.d_2.M()
                throw null
            }
            composer.b0()
            // While inserting, a new node is created with constructor; otherwise the existing node
            // is reused via k0.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.k0()
            }
            Z.d_2.Z(composer, measurePolicy, K0.i_2.f)
            Z.d_2.Z(composer, localMap, K0.i_2.e)
            val setCompositeKeyHash = K0.i_2.i
            // The composite key hash is written only on insert or when the stored value differs
            // from the current one.
            if (composer.O || composer.N() != compositeKeyHash) {
                l.J_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Z.d_2.Z(composer, materializedModifier, K0.i_2.c)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // This group wraps the conditional placeholder, and composer.q(false) closes it.
            composer.X(820364816)
            // placeholder is shown while the field is empty and not focused
            if (textFieldValue.value.a.a.length == 0 && !isFocused.value) {
                D1_2.a(
                    placeholder,
                    boxScope.a(l0.m.b, l0.b_2.d),
                    s0.p_2.d(4288256409L),
                    C0.c_2.t(16),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3456,
                    0,
                    131056
                )
            }
            // The group must close before innerTextField runs, so that the field composes outside
            // the placeholder group.
            composer.q(false)
            innerTextField(composer, flags and 14)
            composer.q(true)
            return
        }
        composer.S()
    }
}
