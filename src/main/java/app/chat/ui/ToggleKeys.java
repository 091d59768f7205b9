package app.chat.ui;

/**
 * Holds the key that wraps the video download icon lambda.
 */
public abstract class ToggleKeys {
    public static final h0.a_2 MUTE_KEY = new h0.a_2(1622437463, MediaButtonIcons.DOWNLOAD_VIDEO, false);
}
