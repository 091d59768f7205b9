/*
 * Singleton route printed as ElbeVanEditResult. Its equals accepts any instance of the same
 * class, its hash is fixed, and a static delegate supplies its serializer.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class ElbeVanEditResultRoute {
    public static final ElbeVanEditResultRoute INSTANCE = new ElbeVanEditResultRoute();

    /**
     * Delegate made by LazyKt.lazy in PUBLICATION mode with ScreenRouteFactory(8), so every caller
     * reads the same delegate.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(8));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "ElbeVanEditResult";
    }
}
