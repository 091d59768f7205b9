/*
 * Replays one AppThemeContent call later: AppTheme stores an instance on the scope from
 * composer.endRestartGroup(), and invoke repeats the call with the saved arguments.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentFunction implements Function2 {
    public final boolean darkTheme;
    public final Function2 content;
    public final int changed;

    public ThemeContentFunction(boolean darkTheme, Function2 content, int changed) {
        this.darkTheme = darkTheme;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 1 of changed is forced on before the value goes through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function2 block = this.content;
        AppTheme.AppThemeContent(darkTheme, block, composer, flags);
        return Unit.INSTANCE;
    }
}
