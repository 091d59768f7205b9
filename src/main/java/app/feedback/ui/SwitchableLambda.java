/*
 * Acts as a two-argument lambda whose behavior is picked by kind. Kinds 0 and 1 forward to a
 * target lambda, and any other kind draws an edit icon whose tap runs a ClearLambda over the
 * target state. Every branch first tests whether the second argument's low two bits equal 2 and
 * composer.D() is true. When both hold, it calls composer.S() instead.
 */
package app.feedback.ui;

import W.K_2;

import Z.X_2;

import app.chat2.ClearLambda;
import app.ui.support.BeforeAfterViews;

import app.theme.AppColors;
import theme.ThemeLocals;

public final class SwitchableLambda implements lb.e_2 {

    /**
     * kind decides the expected target type: lb.e_2 for 0 and 1, X_2 otherwise. A mismatch fails
     * with a ClassCastException inside invoke.
     */
    public final int kind;
    public final Object target;

    public SwitchableLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Z.q_2 composer = (Z.q_2) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.S();
                } else {
                    ((lb.e_2) this.target).invoke(composer, 0);
                }
                return Ya.C_2.a;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.S();
                } else {
                    ((lb.e_2) this.target).invoke(composer, 0);
                }
                return Ya.C_2.a;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.S();
                } else {
                    x0.c_2 painter = X1.d_2.q(R.drawable.material_edit_24px, composer, 0);
                    long color = ((AppColors) composer.l(ThemeLocals.LocalAppColors)).iconTint;
                    l0.p_2 iconModifier = androidx.compose.foundation.layout.c_2.k(l0.m.b, 24);
                    composer.X(-1289708973);
                    Object remembered = composer.N();
                    // The click lambda is created only when the slot is empty, so it keeps the
                    // target seen on the first pass.
                    if (remembered == Z.m.a) {
                        remembered = new ClearLambda((X_2) this.target, 3);
                        composer.h0(remembered);
                    }
                    lb.a_2 onClick = (lb.a_2) remembered;
                    composer.q(false);
                    K_2.a(painter, "Edit", BeforeAfterViews.onTap(iconModifier, onClick), color, composer, 48, 0);
                }
                return Ya.C_2.a;
        }
    }
}
