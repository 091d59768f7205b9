/*
 * Field-free singleton route named EditorResult. Its equality and hashing ignore identity, and it
 * hands out a serializer held in a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class EditorResultRoute {
    public static final EditorResultRoute INSTANCE = new EditorResultRoute();

    /**
     * Delegate made in PUBLICATION mode from ScreenRouteFactory(4).
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(4));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality because the class has no fields, which keeps
        // equals consistent with the constant hashCode.
        if (!(other instanceof EditorResultRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1476587893;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "EditorResult";
    }
}
