/*
 * Holds an ExoPlayer built for a Context plus a pending id string, and release tears both down: it
 * stops and frees the player, then clears both fields.
 */
package app.core;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import timber.log.Timber;

public final class PlayerController {
    public ExoPlayer player;
    public String pendingId;
    public final Context context;

    public PlayerController(Context context) {
        this.context = context;
    }

    public final void release() {
        // Any exception is only logged, so if stop or release throws, the fields are not cleared.
        try {
            Timber.d("Releasing player");
            ExoPlayer player = this.player;
            if (player != null) {
                // stop() also replaces the shown text with an empty cue group.
                player.stop();
            }
            ExoPlayer player2 = this.player;
            if (player2 != null) {
                player2.release();
            }
            // With the field null, a later release call skips both player steps and only logs.
            this.player = null;
            this.pendingId = null;
            Timber.d("Player released");
        } catch (final Exception e) {
            Timber.e(e.getMessage());
        }
    }
}
