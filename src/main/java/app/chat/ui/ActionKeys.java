/*
 * Holds one composable lambda constant, PLAYER_KEY, whose body is the DOWNLOAD_AUDIO icon drawer
 * from MediaButtonIcons.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ActionKeys {
    public static final ComposableLambdaImpl PLAYER_KEY = new ComposableLambdaImpl(487633260, false, MediaButtonIcons.DOWNLOAD_AUDIO);
}
