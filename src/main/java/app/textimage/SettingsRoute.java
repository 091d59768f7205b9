/*
 * Fieldless singleton route printed as Settings. All instances compare equal and share a constant
 * hash, and its serializer is fetched from a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@Ib.g_2
public final class SettingsRoute {
    public static final SettingsRoute INSTANCE = new SettingsRoute();

    /**
     * Made in PUBLICATION mode from ScreenRouteFactory(10); serializer() casts getValue to Ib.b_2.
     */
    public static final Ya.h_2 serializerLazy$delegate = Ya.a_2.c(Ya.i_2.PUBLICATION, new ScreenRouteFactory(10));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 20509508;
    }

    public final Ib.b_2 serializer() {
        return (Ib.b_2) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
