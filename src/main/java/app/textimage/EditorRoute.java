/*
 * Stateless route marker printed as Editor. Any two EditorRoute objects compare equal and hash
 * alike, and its serializer is fetched from one static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class EditorRoute {
    public static final EditorRoute INSTANCE = new EditorRoute();

    /**
     * Made by LazyKt.lazy with PUBLICATION and ScreenRouteFactory(3); every serializer() call casts
     * its getValue result to kotlinx.serialization.KSerializer.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(3));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Editor";
    }
}
