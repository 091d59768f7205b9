package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;

/**
 * Coroutine body that marks the timer inactive; stored start and duration are left untouched.
 */
public final class ClearTimerActive extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public ClearTimerActive(int i, coroutine.Continuation completion) {
        super(i, completion);
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        // Arity is fixed at 2 here, whatever the constructor received.
        ClearTimerActive clearTimerActive = new ClearTimerActive(2, completion);
        clearTimerActive.receiver = value;
        return clearTimerActive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearTimerActive lambda = (ClearTimerActive) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        // Only the flag changes.
        store.set(PreferenceKeys.timerIsActive, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
