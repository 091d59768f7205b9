package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;

/**
 * Coroutine body that stores the given user id in the preference store.
 */
public final class SetUserId extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public final String userId;
    public SetUserId(String userId, coroutine.Continuation completion) {
        super(2, completion);
        this.userId = userId;
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        SetUserId setUserId = new SetUserId(this.userId, completion);
        setUserId.receiver = value;
        return setUserId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body on a fresh copy bound to the store and returns Unit.
        SetUserId lambda = (SetUserId) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        // The id is stored as given, including null.
        store.set(PreferenceKeys.userId, this.userId);
        return Unit.INSTANCE;
    }
}
