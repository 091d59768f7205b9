package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;

/**
 * Coroutine body that stores the given generation count into the preference store under
 * remainingGenerations.
 */
public final class SetRemainingGenerations extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public final int generations;
    public SetRemainingGenerations(int generations, coroutine.Continuation completion) {
        super(2, completion);
        this.generations = generations;
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        SetRemainingGenerations setRemainingGenerations = new SetRemainingGenerations(this.generations, completion);
        setRemainingGenerations.receiver = value;
        return setRemainingGenerations;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once on a fresh copy bound to the store; the result is always Unit.
        SetRemainingGenerations lambda = (SetRemainingGenerations) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        store.set(PreferenceKeys.remainingGenerations, Integer.valueOf(this.generations));
        return Unit.INSTANCE;
    }
}
