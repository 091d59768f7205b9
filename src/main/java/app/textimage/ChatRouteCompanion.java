/*
 * Returns the serializer of Chat (serial name ImagePreview) whenever a serializer is requested.
 */
package app.textimage;

public final class ChatRouteCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return Chat.Companion.serializer();
    }
}
