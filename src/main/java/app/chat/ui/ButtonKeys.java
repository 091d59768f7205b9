package app.chat.ui;

/**
 * Each key pairs a fixed integer with one icon lambda, so the key can be reused across
 * recompositions.
 */
public abstract class ButtonKeys {
    public static final h0.a_2 PLAY_KEY = new h0.a_2(-1333071918, ActionButtonContent.cancelButton, false);
    public static final h0.a_2 PAUSE_KEY = new h0.a_2(-1969899141, ActionButtonContent.submitButton, false);
    public static final h0.a_2 SAVE_KEY = new h0.a_2(1941897599, MediaButtonIcons.REPORT_IMAGE, false);
    public static final h0.a_2 SHARE_KEY = new h0.a_2(-817247050, MediaButtonIcons.DOWNLOAD_IMAGE, false);
}
