package app.chat.ui;

import androidx.media3.common.Player;
import androidx.compose.runtime.MutableState;

/**
 * Maps player state ints to a Boolean buffering flag.
 */
public final class BufferingStateSetter implements Player.Listener {

    public final /* synthetic */ MutableState buffering;

    public BufferingStateSetter(MutableState buffering) {
        this.buffering = buffering;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Only state 2 (Player.STATE_BUFFERING) counts as buffering. Every other state clears the flag.
        Boolean valueOf = Boolean.valueOf(i == 2);
        buffering.setValue(valueOf);
    }
}
