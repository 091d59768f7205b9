/*
 * Holds one notification message as immutable public final fields, filled once by the constructor
 * and never changed. Platform and status are not constructor inputs, so every instance carries
 * ANDROID and MESSAGE_DELIVERED.
 */
package app.notification;

public final class MessageRecord {
    public final long id;
    public final String channelId;
    public final String title;
    public final SemanticColors colors;
    /**
     * Fixed by its initializer, so no caller can build a record for another platform.
     */
    public final Platform platform = Platform.ANDROID;
    public final String body;
    public final String contentType;
    public final int timestampRes;
    public final int layers;
    public final String detail;
    public final DeliveryStatus status = DeliveryStatus.MESSAGE_DELIVERED;
    public final String filterTag;
    public final String languageCode;

    /**
     * Arguments are stored exactly as given and none is checked, so null strings go straight into
     * the fields.
     */
    public MessageRecord(long id, String channelId, String title, SemanticColors colors,
                         String body, String contentType, int timestampRes, int layers,
                         String detail, String filterTag, String languageCode) {
        this.id = id;
        this.channelId = channelId;
        this.title = title;
        this.colors = colors;
        this.body = body;
        this.contentType = contentType;
        this.timestampRes = timestampRes;
        this.layers = layers;
        this.detail = detail;
        this.filterTag = filterTag;
        this.languageCode = languageCode;
    }
}
