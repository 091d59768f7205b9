/*
 * DataStore edit block that writes the chosen ThemeMode into the appTheme preference. create
 * builds a fresh instance carrying the same theme and binds the MutablePreferences passed in as
 * receiver; invoke then runs invokeSuspend straight away, which does the write and never suspends.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import app.main.ThemeMode;

public final class SetAppTheme extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object receiver;
    public final ThemeMode theme;
    public SetAppTheme(ThemeMode theme, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.theme = theme;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SetAppTheme setAppTheme = new SetAppTheme(this.theme, completion);
        setAppTheme.receiver = value;
        return setAppTheme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke returns Unit directly, which matches invokeSuspend because the body has no
        // suspension point.
        SetAppTheme lambda = (SetAppTheme) this.create((MutablePreferences) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences store = (MutablePreferences) this.receiver;
        // Stored by enum name, so renaming a ThemeMode constant changes what is saved.
        store.set(PreferenceKeys.appTheme, this.theme.name());
        return Unit.INSTANCE;
    }
}
