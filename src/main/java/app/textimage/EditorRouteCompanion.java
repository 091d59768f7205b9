/*
 * Returns the serializer of AiImageEffect whenever a serializer is requested.
 */
package app.textimage;

public final class EditorRouteCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AiImageEffect.Companion.serializer();
    }
}
