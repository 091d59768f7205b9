/*
 * DataStore edit block that starts a timer: it writes the start time and duration and sets the
 * active flag true, all in one edit, so readers see the three values change together. create binds
 * the MutablePreferences and copies both longs; invoke runs it at once.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SetTimerState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final long startTime;
    public final long duration;
    public SetTimerState(long startTime, long duration, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.startTime = startTime;
        this.duration = duration;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SetTimerState setTimerState = new SetTimerState(this.startTime, this.duration, completion);
        setTimerState.receiver = value;
        return setTimerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SetTimerState lambda = (SetTimerState) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        store.set(PreferenceKeys.timerStartTime, Long.valueOf(this.startTime));
        store.set(PreferenceKeys.timerDuration, Long.valueOf(this.duration));
        // TimerRestoreSuspend compares start plus duration with System.currentTimeMillis, so both
        // are read as milliseconds; for example, start 1000 with duration 500 counts as running
        // while the clock reads below 1500.
        store.set(PreferenceKeys.timerIsActive, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
