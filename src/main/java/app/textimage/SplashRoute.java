/*
 * Singleton route whose text form is Splash. Equality checks only the class, the hash is fixed,
 * and the serializer comes from one shared delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class SplashRoute {
    public static final SplashRoute INSTANCE = new SplashRoute();

    /**
     * Ya.a_2.c builds this from ScreenRouteFactory(11) in PUBLICATION mode, and getValue supplies
     * the serializer.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(11));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplashRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -486165048;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Splash";
    }
}
