package app.core;

import np.dcc.protect.EntryPoint;

/**
 * Coroutine that restores timer state for the repository; create, invoke and invokeSuspend are
 * native, so all logic lives outside the Java code.
 */
public final class TimerRestoreSuspend extends coroutineimpl.SuspendLambda implements function.Function2 {
    public long timerStart;
    public int step;
    public Object store;
    public final SettingsRepository repository;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(10);
    }

    public TimerRestoreSuspend(SettingsRepository repository, coroutine.Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final native coroutine.Continuation create(Object p0, coroutine.Continuation p1);

    @Override
    public final native Object invoke(Object p0, Object p1);

    @Override
    public final native Object invokeSuspend(Object p0);
}
