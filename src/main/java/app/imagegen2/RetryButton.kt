package app.imagegen2

import F.b0_2
import W.D1_2
import Y0.z_2
import Z.q_2
import s0.u_2

/**
 * Lambda for a composable slot taking the scope, the composer and the changed-flags int, and
 * rendering a "Retry" label.
 */
object RetryButton : (b0_2, q_2, Int) -> Unit {
    override fun invoke(buttonScope: b0_2, composer: q_2, i: Int) {
        // Skip when the inputs did not change.
        if ((i and 0x11) == 16 && composer.D()) {
            composer.S()
        } else {
            D1_2.a(
                "Retry", null, u_2.d, C0.c_2.t(14), null, z_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 200070, 0, 131026
            )
        }
    }
}
