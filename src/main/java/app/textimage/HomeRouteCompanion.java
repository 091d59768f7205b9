/*
 * Returns the shared ImagePreviewSerializer.INSTANCE on every serializer request.
 */
package app.textimage;

public final class HomeRouteCompanion {
    public final Ib.b_2 serializer() {
        return ImagePreviewSerializer.INSTANCE;
    }
}
