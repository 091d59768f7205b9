/*
 * The dispose step of a Compose DisposableEffect, which frees the player kept in state when the
 * effect leaves composition or its keys change. Variant 0 releases an Android MediaPlayer. Any
 * other variant releases an ExoPlayer and then clears the state.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerReleaseAction implements DisposableEffectResult {

    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int variant;

    public /* synthetic */ PlayerReleaseAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.variant) {
            case 0:
                MediaPlayer mediaPlayer = (MediaPlayer) this.state.getValue();
                // The null check covers the case where preparation never stored a player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    return;
                }
                return;
            default:
                MutableState mutableState = this.state;
                ExoPlayer player = (ExoPlayer) mutableState.getValue();
                if (player != null) {
                    player.release();
                }
                // The ExoPlayer path sets the state to null after release, so later readers do not
                // get a released player. The MediaPlayer path leaves its value in place.
                mutableState.setValue(null);
                return;
        }
    }
}
