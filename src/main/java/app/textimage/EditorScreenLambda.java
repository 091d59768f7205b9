/*
 * Two-argument callback that forwards to one of three composables: PromptScreen (the navigation
 * screen), YScreen or AppTheme. Each constructor fixes $variant and stores its arguments in shared
 * untyped fields, so invoke must cast them back to the types that constructor took. The first
 * argument is the composer, and the result is always Unit.
 */
package app.textimage;

import analytics.ReportDetails;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import app.main.AppThemeKt;
import app.main.ThemeMode;
import app.ui.layout.YScreenKt;
import app.ui.prompt.PromptComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EditorScreenLambda implements Function2 {
    public final int $$changed;
    public final boolean $isDarkTheme;
    /**
     * Holds a Modifier in variants 0 and 1, but a ThemeMode in variant 2.
     */
    public final Object $padding;
    // Selects which composable call this lambda forwards to
    public final int $variant;
    /**
     * Holds a ReportDetails in variants 0 and 2, and a ComposableLambda in variant 1.
     */
    public final Object $rootScope;
    /**
     * Holds a NavHostController, a ComposableLambda or a Function1, depending on which constructor ran.
     */
    public final Object $target;

    public EditorScreenLambda(NavHostController target, Modifier padding, boolean isDarkTheme, ReportDetails rootScope, int changed) {
        this.$variant = 0;
        this.$target = target;
        this.$padding = padding;
        this.$isDarkTheme = isDarkTheme;
        this.$rootScope = rootScope;
        this.$$changed = changed;
    }

    public EditorScreenLambda(Modifier padding, boolean isDarkTheme, ComposableLambda target, ComposableLambda rootScope, int changed) {
        this.$variant = 1;
        this.$padding = padding;
        this.$isDarkTheme = isDarkTheme;
        this.$target = target;
        this.$rootScope = rootScope;
        this.$$changed = changed;
    }

    public EditorScreenLambda(Function1 target, boolean isDarkTheme, ThemeMode padding, ReportDetails rootScope, int changed) {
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
                Composer composer = (Composer) obj;
                // The stored change flags get their low bit set, then pass through
                // updateChangedFlags before reaching the callee; the other branches repeat this step.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean isDarkTheme = this.$isDarkTheme;
                ReportDetails rootScope = (ReportDetails) this.$rootScope;
                PromptComposablesKt.NavigationScreen((NavHostController) this.$target, (Modifier) this.$padding, isDarkTheme, rootScope, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cast first through Function2 and Function3 and then to ComposableLambda, matching
                // the type given to the variant-1 constructor.
                ComposableLambda target = (ComposableLambda) (Function2) this.$target;
                ComposableLambda rootScope2 = (ComposableLambda) (Function3) this.$rootScope;
                YScreenKt.YScreen((Modifier) this.$padding, this.$isDarkTheme, (Function2) target, (Function2) rootScope2, composer2, updatedChanged2);
                return Unit.INSTANCE;
            }
            // Variant 2 lands here. The constructors only ever set 0, 1 or 2, so no other value
            // reaches this switch.
            default: {
                Composer composer3 = (Composer) obj;
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ThemeMode state = (ThemeMode) this.$padding;
                ReportDetails rootScope3 = (ReportDetails) this.$rootScope;
                AppThemeKt.AppTheme((Function1) this.$target, this.$isDarkTheme, state, rootScope3, composer3, updatedChanged3);
                return Unit.INSTANCE;
            }
        }
    }
}
