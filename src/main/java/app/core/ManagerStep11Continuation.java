package app.core;

public final class ManagerStep11Continuation extends coroutineimpl.RemoveBackgroundCallback {
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ManagerStep11Continuation(SettingsRepository owner, coroutine.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.step11(this);
    }
}
