package subscription;

import W.K_2;

import X1.d_2;

import Ya.C_2;

import Z.q_2;

import lb.e_2;

import s0.u_2;

public final class ReportImageContent implements e_2 {
    public static final ReportImageContent INSTANCE = new ReportImageContent();

    @Override // lb.e_2
    public final Object invoke(Object p0, Object p1) {
        q_2 composer = (q_2) p0;
        // When the low two bits of p1 equal 2 and composer.D() is true, nothing is drawn and only
        // S() runs.
        if ((((Number) p1).intValue() & 3) == 2 && composer.D()) {
            composer.S();
        } else {
            K_2.a(d_2.q(2131231085, composer, 0), "Report Image", null, u_2.d, composer, 3120, 4);
        }
        return C_2.a;
    }
}
