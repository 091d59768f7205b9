package app.core;

import preferences.PreferenceStore;
import runtime.ResultHolder;
import runtime.Unit;
import theme.AppTheme;

/**
 * Coroutine body that saves the theme into the preference store.
 */
public final class SetAppTheme extends coroutineimpl.SuspendLambda implements function.Function2 {

    public Object receiver;
    public final AppTheme theme;
    public SetAppTheme(AppTheme theme, coroutine.Continuation completion) {
        super(2, completion);
        this.theme = theme;
    }


    @Override
    public final coroutine.Continuation create(Object value, coroutine.Continuation completion) {
        SetAppTheme setAppTheme = new SetAppTheme(this.theme, completion);
        setAppTheme.receiver = value;
        return setAppTheme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body on a fresh copy bound to the store and returns Unit.
        SetAppTheme lambda = (SetAppTheme) this.create((PreferenceStore) p1, (coroutine.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHolder.throwOnFailure(result);
        PreferenceStore store = (PreferenceStore) this.receiver;
        // Stored by enum name, so renaming an AppTheme constant changes what is saved.
        store.set(PreferenceKeys.appTheme, this.theme.name());
        return Unit.INSTANCE;
    }
}
