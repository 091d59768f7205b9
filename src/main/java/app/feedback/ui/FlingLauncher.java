/*
 * Receives pan and zoom values from a gesture callback and starts a FlingCoroutine for them on the
 * held scope. It returns at once without waiting for that coroutine.
 */
package app.feedback.ui;

import E0.I_2;

public final class FlingLauncher implements lb.g_2 {

    public final wb.E_2 scope;
    public final SliderState state;
    public final I_2 pointerScope;

    public FlingLauncher(Bb.e_2 scope, SliderState state, I_2 pointerScope) {
        this.scope = scope;
        this.state = state;
        this.pointerScope = pointerScope;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {

        // The first and fourth arguments are ignored. The second must be an r0.c_2 pan and the
        // third a Float zoom.
        r0.c_2 pan = (r0.c_2) obj2;
        float zoom = (Float) obj3;
        FlingCoroutine coroutine = new FlingCoroutine(this.state, this.pointerScope, pan, zoom, null);
        wb.G_2.z(this.scope, null, null, coroutine, 3);
        return Ya.C_2.a;
    }
}
