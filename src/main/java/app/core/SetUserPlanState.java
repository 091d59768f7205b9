/*
 * DataStore edit block that stores an account-status string and a plan-period string in one edit.
 * create copies both strings into a new instance bound to the MutablePreferences, invoke runs it
 * at once, and invokeSuspend writes both keys, so a reader never sees one updated without the
 * other.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SetUserPlanState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final String accountStatus;
    public final String planPeriod;
    public SetUserPlanState(String accountStatus, String planPeriod, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.accountStatus = accountStatus;
        this.planPeriod = planPeriod;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SetUserPlanState setUserPlanState = new SetUserPlanState(this.accountStatus, this.planPeriod, completion);
        setUserPlanState.receiver = value;
        return setUserPlanState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SetUserPlanState lambda = (SetUserPlanState) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // Both values are written as given; the order of the two sets does not matter, since the
        // edit is applied as a whole.
        store.set(PreferenceKeys.userAccountStatus, this.accountStatus);
        store.set(PreferenceKeys.userPlanPeriod, this.planPeriod);
        return Unit.INSTANCE;
    }
}
