/*
 * Stateless route marker printed as Editor. Any two EditorRoute objects compare equal and hash
 * alike, and its serializer is fetched from one static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class EditorRoute {
    public static final EditorRoute INSTANCE = new EditorRoute();

    /**
     * Made by Ya.a_2.c with PUBLICATION and ScreenRouteFactory(3); every serializer() call casts
     * its getValue result to Ib.b_2.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(3));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -898126642;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Editor";
    }
}
