/*
 * DataStore edit block that writes a user id string into the userId preference. create makes a
 * copy holding the same id and binds the MutablePreferences; invoke runs that copy immediately and
 * returns Unit, since invokeSuspend performs the single set and never suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SetUserId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final String userId;
    public SetUserId(String userId, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.userId = userId;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SetUserId setUserId = new SetUserId(this.userId, completion);
        setUserId.receiver = value;
        return setUserId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SetUserId lambda = (SetUserId) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // A later call replaces the stored id; nothing here merges or checks it.
        store.set(PreferenceKeys.userId, this.userId);
        return Unit.INSTANCE;
    }
}
