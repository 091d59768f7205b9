/*
 * Holds one composable lambda constant, MUTE_KEY, whose body is the DOWNLOAD_VIDEO icon drawer
 * from MediaButtonIcons.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ToggleKeys {
    public static final ComposableLambdaImpl MUTE_KEY = new ComposableLambdaImpl(1622437463, false, MediaButtonIcons.DOWNLOAD_VIDEO);
}
