/*
 * MediaPlayer error handler that clears both the loading and the playing flag, so the UI leaves
 * both its spinner and its play state.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final /* synthetic */ MutableState loading;
    public final /* synthetic */ MutableState playing;

    public ErrorListener(MutableState mutableState, MutableState mutableState2) {
        this.loading = mutableState;
        this.playing = mutableState2;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.loading.setValue(Boolean.FALSE);
        this.playing.setValue(Boolean.FALSE);
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }
}
