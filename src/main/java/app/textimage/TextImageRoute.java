/*
 * Stateless route object printed as TextImage. Any two instances are equal under one constant
 * hash, and serializer() returns the value held by a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class TextImageRoute {
    public static final TextImageRoute INSTANCE = new TextImageRoute();

    /**
     * Delegate built by LazyKt.lazy with PUBLICATION around ScreenRouteFactory(12), then cast to
     * kotlinx.serialization.KSerializer on every read.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(12));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "TextImage";
    }
}
