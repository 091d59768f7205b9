/*
 * Resets the audio player UI when a MediaPlayer track finishes. The playing flag goes false,
 * progress and position return to zero, and the player is rewound so that the next start plays
 * from the beginning.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final /* synthetic */ MediaPlayer player;
    public final /* synthetic */ MutableState playing;
    public final /* synthetic */ ParcelableSnapshotMutableFloatState progress;
    public final /* synthetic */ MutableState position;

    public CompletionListener(MediaPlayer mediaPlayer, MutableState mutableState, ParcelableSnapshotMutableFloatState parcelableSnapshotMutableFloatState, MutableState mutableState2) {
        this.player = mediaPlayer;
        this.playing = mutableState;
        this.progress = parcelableSnapshotMutableFloatState;
        this.position = mutableState2;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.playing.setValue(Boolean.FALSE);
        this.progress.setFloatValue(0.0f);
        // Position is kept as display text, so it is reset to the string 0:00 rather than to a
        // number.
        this.position.setValue("0:00");
        // This seeks the stored player, not the callback argument; PrepareMediaCoroutine passes
        // the same instance for both.
        this.player.seekTo(0);
    }
}
