package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;

/**
 * Coroutine body that records a timer's start and duration and marks it active.
 */
public final class SetTimerState extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public final long startTime;
    public final long duration;
    public SetTimerState(long startTime, long duration, coroutine.Continuation completion) {
        super(2, completion);
        this.startTime = startTime;
        this.duration = duration;
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        SetTimerState setTimerState = new SetTimerState(this.startTime, this.duration, completion);
        setTimerState.receiver = value;
        return setTimerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body on a fresh copy bound to the store and returns Unit.
        SetTimerState lambda = (SetTimerState) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        // Start and duration are written before the active flag, which is set to true last.
        store.set(PreferenceKeys.timerStartTime, Long.valueOf(this.startTime));
        store.set(PreferenceKeys.timerDuration, Long.valueOf(this.duration));
        store.set(PreferenceKeys.timerIsActive, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
