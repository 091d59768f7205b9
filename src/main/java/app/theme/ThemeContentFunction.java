/*
 * Replays one AppThemeContent call later: AppTheme stores an instance on the scope from
 * composer.u(), and invoke repeats the call with the saved arguments.
 */
package app.theme;

import Ya.C_2;

import Z.d_2;
import Z.q_2;

import app.state.a_2;

import lb.e_2;

public final class ThemeContentFunction implements e_2 {
    public final boolean darkTheme;
    public final e_2 content;
    public final int changed;

    public ThemeContentFunction(boolean darkTheme, a_2 content, int changed) {
        this.darkTheme = darkTheme;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        q_2 composer = (q_2) p1;
        // Bit 1 of changed is forced on before the value goes through d_2.d0.
        int flags = d_2.d0(changed | 1);
        a_2 block = (a_2) this.content;
        AppTheme.AppThemeContent(darkTheme, block, composer, flags);
        return C_2.a;
    }
}
