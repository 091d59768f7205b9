/*
 * Called once MediaPlayer finishes its asynchronous preparation. It clears the loading flag and
 * stores the track length as display text, formatted by MediaPlayerUtils.formatDuration.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import player.MediaPlayerUtils;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final /* synthetic */ MutableState loading;
    public final /* synthetic */ MutableState duration;

    public PreparedListener(MutableState mutableState, MutableState mutableState2) {
        this.loading = mutableState;
        this.duration = mutableState2;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.loading.setValue(Boolean.FALSE);
        // getDuration reports milliseconds, or -1 when no duration is available, and that value
        // goes to formatDuration as it is.
        String durationText = MediaPlayerUtils.formatDuration(mediaPlayer.getDuration());
        this.duration.setValue(durationText);
    }
}
