/*
 * Fieldless singleton route printed as Settings. All instances compare equal and share a constant
 * hash, and its serializer is fetched from a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class SettingsRoute {
    public static final SettingsRoute INSTANCE = new SettingsRoute();

    /**
     * Made in PUBLICATION mode from ScreenRouteFactory(10); serializer() casts getValue to kotlinx.serialization.KSerializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(10));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
