/*
 * Stateless singleton route. Every ToolsRoute is equal and shares one constant hash, its text form
 * is Tools, and its serializer comes from one static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class ToolsRoute {
    public static final ToolsRoute INSTANCE = new ToolsRoute();

    /**
     * Delegate built by Ya.a_2.c in PUBLICATION mode around ScreenRouteFactory(13); serializer()
     * casts its getValue result to Ib.b_2.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(13));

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

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Tools";
    }
}
