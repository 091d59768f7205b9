/*
 * Singleton route shown as Onboarding. Every instance is equal with one constant hash, and
 * serializer() reads a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class OnboardingRoute {
    public static final OnboardingRoute INSTANCE = new OnboardingRoute();

    /**
     * Built by LazyKt.lazy with PUBLICATION around ScreenRouteFactory(9), then cast to kotlinx.serialization.KSerializer when
     * read.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(9));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
