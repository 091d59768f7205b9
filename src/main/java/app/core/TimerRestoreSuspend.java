package app.core;

import np.dcc.protect.EntryPoint;

/**
 * Coroutine that restores timer state for the repository; create, invoke and invokeSuspend are
 * native, so all logic lives outside the Java code.
 */
public final class TimerRestoreSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public long timerStart;
    public int step;
    public Object store;
    public final SettingsRepository repository;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(10);
    }

    public TimerRestoreSuspend(SettingsRepository repository, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final native kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation p1);

    @Override
    public final native Object invoke(Object p0, Object p1);

    @Override
    public final native Object invokeSuspend(Object p0);
}
