package app.paywall

import F.b0_2
import V6.v0_2
import W.D1_2
import Z.q_2

object RetryButtonContent : (b0_2, q_2, Int) -> Unit {
    override fun invoke(scope: b0_2, composer: q_2, changed: Int) {
        // nothing changed and the composer may skip: keep the previous content
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.S()
        } else {
            // Draws the "Retry" label at size 14; the trailing Ints are change and default masks.
            D1_2.a(
                "Retry",
                null,
                s0.u_2.d,
                C0.c_2.u(14, composer),
                null,
                null,
                S7.b_2.a(v0_2.d(2131296266, null, 14)),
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
                390,
                0,
                130994
            )
        }
    }
}
