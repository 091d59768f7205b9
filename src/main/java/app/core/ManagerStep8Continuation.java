package app.core;

public final class ManagerStep8Continuation extends coroutineimpl.RemoveBackgroundCallback {
    public SettingsRepository lastManager;
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ManagerStep8Continuation(SettingsRepository owner, coroutine.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.step8(this);
    }
}
