/*
 * Singleton route printed as Home. All instances are equal under one fixed hash, and serializer()
 * returns the value of a shared static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class HomeRoute {
    public static final HomeRoute INSTANCE = new HomeRoute();

    /**
     * Created by LazyKt.lazy with PUBLICATION around ScreenRouteFactory(5); getValue supplies the
     * serializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(5));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
