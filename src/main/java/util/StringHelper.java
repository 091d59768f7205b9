package util;

/** Outlined string concatenation: the message followed by the value. */
public final class StringHelper {
    public static String concat(int value, String message) {
        return message + value;
    }
}
