/*
 * Returns the serializer of Chat (serial name ImagePreview) on every serializer request.
 */
package app.textimage;

public final class HomeRouteCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return Chat.Companion.serializer();
    }
}
