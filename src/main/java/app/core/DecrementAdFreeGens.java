package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine body that stores count minus one under adFreeGens.
 */
public final class DecrementAdFreeGens extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final int count;
    public DecrementAdFreeGens(int count, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.count = count;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        DecrementAdFreeGens decrementAdFreeGens = new DecrementAdFreeGens(this.count, completion);
        decrementAdFreeGens.receiver = value;
        return decrementAdFreeGens;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body on a fresh copy bound to the store and returns Unit.
        DecrementAdFreeGens lambda = (DecrementAdFreeGens) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // Writes count - 1 regardless of the stored value; count 0 stores -1, e.g. count 3 stores
        // 2.
        store.set(PreferenceKeys.adFreeGens, Integer.valueOf(this.count - 1));
        return Unit.INSTANCE;
    }
}
