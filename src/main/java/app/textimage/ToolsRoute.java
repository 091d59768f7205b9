/*
 * Stateless singleton route. Every ToolsRoute is equal and shares one constant hash, its text form
 * is Tools, and its serializer comes from one static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class ToolsRoute {
    public static final ToolsRoute INSTANCE = new ToolsRoute();

    /**
     * Delegate built by LazyKt.lazy in PUBLICATION mode around ScreenRouteFactory(13); serializer()
     * casts its getValue result to kotlinx.serialization.KSerializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(13));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1261711782;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Tools";
    }
}
