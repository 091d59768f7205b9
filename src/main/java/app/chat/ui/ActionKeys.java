package app.chat.ui;

/**
 * Holds a composable lambda key that wraps the audio download icon, with tracking off.
 */
public abstract class ActionKeys {
    public static final h0.a_2 PLAYER_KEY = new h0.a_2(487633260, MediaButtonIcons.DOWNLOAD_AUDIO, false);
}
