/*
 * Singleton route value. Equality only checks the type, the hash is a fixed constant, and the
 * serializer is read from a delegate shared by all callers.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class ImageRoute {
    public static final ImageRoute INSTANCE = new ImageRoute();

    /**
     * Built by LazyKt.lazy with PUBLICATION around ScreenRouteFactory(2), and read through getValue.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(2));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 22923128;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        // The text form is ChatHome, not the class name, so anything printing this route shows
        // ChatHome.
        return "ChatHome";
    }
}
