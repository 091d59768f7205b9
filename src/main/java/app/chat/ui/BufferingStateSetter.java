package app.chat.ui;

import W1.K_2;
import androidx.compose.runtime.MutableState;

/**
 * Maps player state ints to a Boolean buffering flag.
 */
public final class BufferingStateSetter implements K_2 {

    public final /* synthetic */ MutableState buffering;

    public BufferingStateSetter(MutableState buffering) {
        this.buffering = buffering;
    }

    @Override
    public final void f(int i) {
        // Only state 2 counts as buffering. Every other state clears the flag.
        Boolean valueOf = Boolean.valueOf(i == 2);
        buffering.setValue(valueOf);
    }
}
