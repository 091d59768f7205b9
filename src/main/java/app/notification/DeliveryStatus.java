package app.notification;

/**
 * What happened to the message a MessageRecord describes; only delivery is recorded.
 */
public enum DeliveryStatus {
    MESSAGE_DELIVERED
}
