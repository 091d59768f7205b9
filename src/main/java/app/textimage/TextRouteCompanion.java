/*
 * Returns the shared PurchaseSerializer.INSTANCE whenever a serializer is requested.
 */
package app.textimage;

public final class TextRouteCompanion {
    public final Ib.b_2 serializer() {
        return PurchaseSerializer.INSTANCE;
    }
}
