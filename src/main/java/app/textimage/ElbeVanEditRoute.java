/*
 * Fieldless route object shown as ElbeVanEdit. Any instance equals any other, all share one
 * constant hash, and the serializer comes from a single static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class ElbeVanEditRoute {
    public static final ElbeVanEditRoute INSTANCE = new ElbeVanEditRoute();

    /**
     * Ya.a_2.c builds this in PUBLICATION mode around ScreenRouteFactory(7); serializer() casts
     * getValue to Ib.b_2.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(7));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElbeVanEditRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1240000700;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "ElbeVanEdit";
    }
}
