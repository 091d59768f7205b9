package app.notification;

/**
 * The platform a MessageRecord was sent from; only Android is recorded.
 */
public enum Platform {
    ANDROID
}
