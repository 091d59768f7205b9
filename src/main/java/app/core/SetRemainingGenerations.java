/*
 * DataStore edit block that overwrites the remaining-generations preference with a fixed count.
 * create copies the count into a new instance bound to the given MutablePreferences, and invoke
 * runs that instance immediately. The write happens in invokeSuspend, which has no suspension
 * point, so invoke can return Unit itself.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SetRemainingGenerations extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final int generations;
    public SetRemainingGenerations(int generations, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.generations = generations;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SetRemainingGenerations setRemainingGenerations = new SetRemainingGenerations(this.generations, completion);
        setRemainingGenerations.receiver = value;
        return setRemainingGenerations;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SetRemainingGenerations lambda = (SetRemainingGenerations) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // The value is stored as given with no range check, so for example 0 or a negative number
        // is written unchanged.
        store.set(PreferenceKeys.remainingGenerations, Integer.valueOf(this.generations));
        return Unit.INSTANCE;
    }
}
