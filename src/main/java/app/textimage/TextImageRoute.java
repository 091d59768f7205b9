/*
 * Stateless route object printed as TextImage. Any two instances are equal under one constant
 * hash, and serializer() returns the value held by a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class TextImageRoute {
    public static final TextImageRoute INSTANCE = new TextImageRoute();

    /**
     * Delegate built by Ya.a_2.c with PUBLICATION around ScreenRouteFactory(12), then cast to
     * Ib.b_2 on every read.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(12));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextImageRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1946200787;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "TextImage";
    }
}
