/*
 * DataStore edit block that sets the timer-active flag to false in the preferences it is handed.
 * TimerRestoreSuspend passes it to PreferencesKt.edit once a stored timer has run out. create
 * builds a copy and binds the MutablePreferences as its receiver, invoke runs that copy at once,
 * and invokeSuspend does the single write without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ClearTimerActive extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public ClearTimerActive(int i, kotlin.coroutines.Continuation completion) {
        super(i, completion);
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ClearTimerActive clearTimerActive = new ClearTimerActive(2, completion);
        clearTimerActive.receiver = value;
        return clearTimerActive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearTimerActive lambda = (ClearTimerActive) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // Only the flag is cleared; the stored start time and duration are left in place.
        store.set(PreferenceKeys.timerIsActive, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
