/*
 * Two-argument callback that forwards to one of three composables: PromptScreen, YScreen or
 * AppTheme. Each constructor fixes $variant and stores its arguments in shared untyped fields, so
 * invoke must cast them back to the types that constructor took. The first argument is the
 * composer, and the result is always Ya.C_2.a.
 */
package app.textimage;

import app.analytics2.ReportDetails;
import app.main.AppThemeKt;
import app.main.AppThemeState;
import app.ui.layout.YScreenKt;
import app.ui.prompt.PromptComposablesKt;
import i3.E_2;

public final class EditorScreenLambda implements lb.e_2 {
    public final int $$changed;
    public final boolean $isDarkTheme;
    /**
     * Holds an l0.p_2 in variants 0 and 1, but an AppThemeState in variant 2.
     */
    public final Object $padding;
    // Selects which composable call this lambda forwards to
    public final int $variant;
    /**
     * Holds a ReportDetails in variants 0 and 2, and an h0.a_2 in variant 1.
     */
    public final Object $rootScope;
    /**
     * Holds an E_2, an h0.a_2 or an lb.c_2, depending on which constructor ran.
     */
    public final Object $target;

    public EditorScreenLambda(E_2 target, l0.p_2 padding, boolean isDarkTheme, ReportDetails rootScope, int changed) {
        this.$variant = 0;
        this.$target = target;
        this.$padding = padding;
        this.$isDarkTheme = isDarkTheme;
        this.$rootScope = rootScope;
        this.$$changed = changed;
    }

    public EditorScreenLambda(l0.p_2 padding, boolean isDarkTheme, h0.a_2 target, h0.a_2 rootScope, int changed) {
        this.$variant = 1;
        this.$padding = padding;
        this.$isDarkTheme = isDarkTheme;
        this.$target = target;
        this.$rootScope = rootScope;
        this.$$changed = changed;
    }

    public EditorScreenLambda(lb.c_2 target, boolean isDarkTheme, AppThemeState padding, ReportDetails rootScope, int changed) {
        this.$variant = 2;
        this.$target = target;
        this.$isDarkTheme = isDarkTheme;
        this.$padding = padding;
        this.$rootScope = rootScope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                Z.q_2 composer = (Z.q_2) obj;
                // The stored change flags get their low bit set, then pass through Z.d_2.d0 before
                // reaching the callee; the other branches repeat this step.
                int updatedChanged = Z.d_2.d0(this.$$changed | 1);
                boolean isDarkTheme = this.$isDarkTheme;
                ReportDetails rootScope = (ReportDetails) this.$rootScope;
                PromptComposablesKt.PromptScreen((E_2) this.$target, (l0.p_2) this.$padding, isDarkTheme, rootScope, composer, updatedChanged);
                return Ya.C_2.a;
            }
            case 1: {
                Z.q_2 composer2 = (Z.q_2) obj;
                int updatedChanged2 = Z.d_2.d0(this.$$changed | 1);
                // Cast first through lb.e_2 and then to h0.a_2, matching the type given to the
                // variant-1 constructor.
                h0.a_2 target = (h0.a_2) (lb.e_2) this.$target;
                h0.a_2 rootScope2 = (h0.a_2) (lb.f_2) this.$rootScope;
                YScreenKt.YScreen((l0.p_2) this.$padding, this.$isDarkTheme, target, rootScope2, composer2, updatedChanged2);
                return Ya.C_2.a;
            }
            // Variant 2 lands here. The constructors only ever set 0, 1 or 2, so no other value
            // reaches this switch.
            default: {
                Z.q_2 composer3 = (Z.q_2) obj;
                int updatedChanged3 = Z.d_2.d0(this.$$changed | 1);
                AppThemeState state = (AppThemeState) this.$padding;
                ReportDetails rootScope3 = (ReportDetails) this.$rootScope;
                AppThemeKt.AppTheme((lb.c_2) this.$target, this.$isDarkTheme, state, rootScope3, composer3, updatedChanged3);
                return Ya.C_2.a;
            }
        }
    }
}
