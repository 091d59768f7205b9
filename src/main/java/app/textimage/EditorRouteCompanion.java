/*
 * Returns the shared AiImageEffectSerializer.INSTANCE whenever a serializer is requested.
 */
package app.textimage;

public final class EditorRouteCompanion {
    public final Ib.b_2 serializer() {
        return AiImageEffectSerializer.INSTANCE;
    }
}
