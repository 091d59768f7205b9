package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;

/**
 * Coroutine body that stores count minus one under adFreeGens.
 */
public final class DecrementAdFreeGens extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public final int count;
    public DecrementAdFreeGens(int count, coroutine.Continuation completion) {
        super(2, completion);
        this.count = count;
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        DecrementAdFreeGens decrementAdFreeGens = new DecrementAdFreeGens(this.count, completion);
        decrementAdFreeGens.receiver = value;
        return decrementAdFreeGens;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body on a fresh copy bound to the store and returns Unit.
        DecrementAdFreeGens lambda = (DecrementAdFreeGens) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        // Writes count - 1 regardless of the stored value; count 0 stores -1, e.g. count 3 stores
        // 2.
        store.set(PreferenceKeys.adFreeGens, Integer.valueOf(this.count - 1));
        return Unit.INSTANCE;
    }
}
