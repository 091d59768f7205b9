/*
 * Singleton route value. Equality only checks the type, the hash is a fixed constant, and the
 * serializer is read from a delegate shared by all callers.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class ImageRoute {
    public static final ImageRoute INSTANCE = new ImageRoute();

    /**
     * Built by Ya.a_2.c with PUBLICATION around ScreenRouteFactory(2), and read through getValue.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(2));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 22923128;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        // The text form is ChatHome, not the class name, so anything printing this route shows
        // ChatHome.
        return "ChatHome";
    }
}
