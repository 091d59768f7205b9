/*
 * Singleton route shown as Onboarding. Every instance is equal with one constant hash, and
 * serializer() reads a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class OnboardingRoute {
    public static final OnboardingRoute INSTANCE = new OnboardingRoute();

    /**
     * Built by Ya.a_2.c with PUBLICATION around ScreenRouteFactory(9), then cast to Ib.b_2 when
     * read.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(9));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is compared, since no instance carries state.
        if (!(other instanceof OnboardingRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1740166916;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
