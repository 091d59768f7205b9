/*
 * A click handler over three state holders whose meaning depends on the variant. Variant 0 toggles
 * a MediaPlayer. Unless the first flag is set, it pauses or starts the player held in the second
 * state and records the new playing value in the third. Any other variant flips the first flag,
 * and when the flag becomes true it sets the second to false and the third to true.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.MediaPlayerUtils;

public final class PlayPauseAction implements Function0 {

    public final /* synthetic */ MutableState firstState;
    public final /* synthetic */ MutableState secondState;
    public final /* synthetic */ MutableState thirdState;
    public final /* synthetic */ int variant;

    public /* synthetic */ PlayPauseAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int variant) {
        this.variant = variant;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.firstState;
        switch (this.variant) {
            case 0:
                // While the first flag is true the tap is ignored. It is also ignored when no
                // player has been stored yet.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    MediaPlayer mediaPlayer = (MediaPlayer) this.secondState.getValue();
                    if (mediaPlayer != null) {
                        MutableState mutableState2 = this.thirdState;
                        // The choice follows the recorded playing state read through
                        // MediaPlayerUtils, not MediaPlayer's own isPlaying.
                        if (MediaPlayerUtils.isPlaying(mutableState2)) {
                            mediaPlayer.pause();
                            mutableState2.setValue(Boolean.FALSE);
                        } else {
                            mediaPlayer.start();
                            mutableState2.setValue(Boolean.TRUE);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Example: if the first flag goes from false to true, the second becomes false and
                // the third true. If it goes from true to false, the other two keep their values.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    this.secondState.setValue(Boolean.FALSE);
                    this.thirdState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
