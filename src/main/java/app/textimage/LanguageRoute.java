/*
 * Singleton route whose text form is Language. Equality depends only on the type, the hash never
 * changes, and the serializer is taken from a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class LanguageRoute {
    public static final LanguageRoute INSTANCE = new LanguageRoute();

    /**
     * Built in PUBLICATION mode from ScreenRouteFactory(6), then cast to Ib.b_2 on each read.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(6));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1267255929;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Language";
    }
}
