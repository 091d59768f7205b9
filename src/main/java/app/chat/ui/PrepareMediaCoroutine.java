/*
 * A coroutine body that creates and prepares a MediaPlayer for the audio at url. It wires the
 * player's listeners to shared Compose state: loading, duration text, playing flag, progress and
 * position. Preparation is asynchronous, so loading stays true until PreparedListener clears it,
 * or until ErrorListener clears it on a playback error. The new player is stored in player, where
 * PlayPauseAction drives it and PlayerReleaseAction releases it. If setup throws, loading is
 * reset, any partly built player is released, and the exception is logged.
 */
package app.chat.ui;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PrepareMediaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final /* synthetic */ MutableState loading;
    public final /* synthetic */ String url;
    public final /* synthetic */ MutableState duration;
    public final /* synthetic */ MutableState playing;
    public final /* synthetic */ ParcelableSnapshotMutableFloatState progress;
    public final /* synthetic */ MutableState position;
    public final /* synthetic */ MutableState player;

    public PrepareMediaCoroutine(MutableState mutableState, String str, MutableState mutableState2, MutableState mutableState3, ParcelableSnapshotMutableFloatState parcelableSnapshotMutableFloatState, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.loading = mutableState;
        this.url = str;
        this.duration = mutableState2;
        this.playing = mutableState3;
        this.progress = parcelableSnapshotMutableFloatState;
        this.position = mutableState4;
        this.player = mutableState5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.position;
        MutableState mutableState2 = this.player;
        return new PrepareMediaCoroutine(this.loading, this.url, this.duration, this.playing, this.progress, mutableState, mutableState2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Start point: it creates a new instance and runs it from its first step, with Unit as the
        // resumed value.
        return ((PrepareMediaCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState = this.loading;
        // The body has no suspension points, so it runs in one pass. This line rethrows if the
        // coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MediaPlayer mediaPlayer = null;
        try {
            mutableState.setValue(Boolean.TRUE);
            mediaPlayer = new MediaPlayer();
            String str = this.url;
            MutableState mutableState2 = this.duration;
            MutableState mutableState3 = this.playing;
            ParcelableSnapshotMutableFloatState parcelableSnapshotMutableFloatState = this.progress;
            MutableState mutableState4 = this.position;
            mediaPlayer.setDataSource(str);
            // prepareAsync returns before preparation finishes, so the duration is filled in later
            // by PreparedListener rather than here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PreparedListener(mutableState, mutableState2));
            mediaPlayer.setOnCompletionListener(new CompletionListener(mediaPlayer, mutableState3, parcelableSnapshotMutableFloatState, mutableState4));
            // From here on, playback errors arrive through ErrorListener, not through the catch
            // block below.
            mediaPlayer.setOnErrorListener(new ErrorListener(mutableState, mutableState3));
            // The player is published only after all listeners are attached. If an earlier step
            // throws, player keeps whatever value it held before.
            this.player.setValue(mediaPlayer);
        } catch (Exception e) {
            // If setup fails, the loading flag drops so the UI does not keep waiting for a
            // preparation that never comes.
            mutableState.setValue(Boolean.FALSE);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The exception is only logged, so callers see the failure only as loading turning
            // false without a new player being stored.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
