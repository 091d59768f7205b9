/*
 * Returns the serializer of Purchase whenever a serializer is requested.
 */
package app.textimage;

public final class TextRouteCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return Purchase.Companion.serializer();
    }
}
