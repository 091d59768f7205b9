/*
 * Turns pointer changes into divider moves while a drag is active. It stores the change's position
 * in the shared position state, reports it to the optional callback, and consumes the change.
 */
package app.feedback.ui;

import Z.X_2;

public final class ValueChangeHandler implements lb.c_2 {

    public final lb.c_2 onValueChange;
    public final X_2 dragging;
    public final X_2 position;
    public final float width;

    public ValueChangeHandler(
            lb.c_2 onValueChange,
            X_2 dragging,
            X_2 position,
            float width) {
        this.onValueChange = onValueChange;
        this.dragging = dragging;
        this.position = position;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {

        E0.s_2 change = (E0.s_2) obj;
        // When dragging is false, the position is not updated and the change is left unconsumed.
        if ((Boolean) this.dragging.getValue()) {
            this.position.setValue(new r0.c_2(change.c));
            lb.c_2 callback = this.onValueChange;
            if (callback != null) {
                float x = r0.c_2.e(((r0.c_2) this.position.getValue()).a);
                // Reports the position as a percentage of the width
                callback.invoke(com.facebook.appevents.j_2.u0(this.width, x, 100.0f));
            }
            // The change is consumed even when onValueChange is null.
            change.a();
        }
        return Ya.C_2.a;
    }
}
