/*
 * Singleton route whose text form is Splash. Equality checks only the class, the hash is fixed,
 * and the serializer comes from one shared delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class SplashRoute {
    public static final SplashRoute INSTANCE = new SplashRoute();

    /**
     * LazyKt.lazy builds this from ScreenRouteFactory(11) in PUBLICATION mode, and getValue supplies
     * the serializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(11));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Splash";
    }
}
