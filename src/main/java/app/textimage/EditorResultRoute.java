/*
 * Field-free singleton route named EditorResult. Its equality and hashing ignore identity, and it
 * hands out a serializer held in a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class EditorResultRoute {
    public static final EditorResultRoute INSTANCE = new EditorResultRoute();

    /**
     * Delegate made in PUBLICATION mode from ScreenRouteFactory(4).
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(4));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality because the class has no fields, which keeps
        // equals consistent with the constant hashCode.
        if (!(other instanceof EditorResultRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1476587893;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "EditorResult";
    }
}
