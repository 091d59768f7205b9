/*
 * Singleton route whose text form is Language. Equality depends only on the type, the hash never
 * changes, and the serializer is taken from a static delegate.
 */
package app.textimage;

import app.chat.ui.ScreenRouteFactory;

@kotlinx.serialization.Serializable
public final class LanguageRoute {
    public static final LanguageRoute INSTANCE = new LanguageRoute();

    /**
     * Built in PUBLICATION mode from ScreenRouteFactory(6), then cast to kotlinx.serialization.KSerializer on each read.
     */
    public static final kotlin.Lazy serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ScreenRouteFactory(6));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) serializerLazy$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Language";
    }
}
