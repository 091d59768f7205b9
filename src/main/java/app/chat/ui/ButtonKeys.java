/*
 * Four composable lambda constants, each wrapping a shared renderer: the cancel and submit
 * contents from ActionButtonContent, and the report-image and download-image icons from
 * MediaButtonIcons.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonKeys {
    public static final ComposableLambdaImpl PLAY_KEY = new ComposableLambdaImpl(-1333071918, false, ActionButtonContent.cancelButton);
    public static final ComposableLambdaImpl PAUSE_KEY = new ComposableLambdaImpl(-1969899141, false, ActionButtonContent.submitButton);
    public static final ComposableLambdaImpl SAVE_KEY = new ComposableLambdaImpl(1941897599, false, MediaButtonIcons.REPORT_IMAGE);
    public static final ComposableLambdaImpl SHARE_KEY = new ComposableLambdaImpl(-817247050, false, MediaButtonIcons.DOWNLOAD_IMAGE);
}
