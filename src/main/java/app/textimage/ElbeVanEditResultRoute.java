/*
 * Singleton route printed as ElbeVanEditResult. Its equals accepts any instance of the same
 * class, its hash is fixed, and a static delegate supplies its serializer.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class ElbeVanEditResultRoute {
    public static final ElbeVanEditResultRoute INSTANCE = new ElbeVanEditResultRoute();

    /**
     * Delegate made by Ya.a_2.c in PUBLICATION mode with ScreenRouteFactory(8), so every caller
     * reads the same delegate.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(8));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElbeVanEditResultRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -687585151;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "ElbeVanEditResult";
    }
}
