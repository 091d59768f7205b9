/*
 * Returns the shared ConfigRepository.INSTANCE whenever a serializer is requested.
 */
package app.textimage;

public final class ChatRouteCompanion {
    public final Ib.b_2 serializer() {
        return ConfigRepository.INSTANCE;
    }
}
