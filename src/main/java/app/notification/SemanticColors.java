package app.notification;

/**
 * The kind of a message, as a MessageRecord stores it; no caller names a value.
 */
public enum SemanticColors {
}
