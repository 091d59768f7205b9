/*
 * Fieldless route object shown as ElbeVanEdit. Any instance equals any other, all share one
 * constant hash, and the serializer comes from a single static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class ElbeVanEditRoute {
    public static final ElbeVanEditRoute INSTANCE = new ElbeVanEditRoute();

    /**
     * LazyKt.lazy builds this in PUBLICATION mode around ScreenRouteFactory(7); serializer() casts
     * getValue to kotlinx.serialization.KSerializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(7));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "ElbeVanEdit";
    }
}
