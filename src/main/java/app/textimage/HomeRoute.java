/*
 * Singleton route printed as Home. All instances are equal under one fixed hash, and serializer()
 * returns the value of a shared static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class HomeRoute {
    public static final HomeRoute INSTANCE = new HomeRoute();

    /**
     * Created by Ya.a_2.c with PUBLICATION around ScreenRouteFactory(5); getValue supplies the
     * serializer.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(5));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 790226048;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
