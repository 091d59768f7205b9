package app.core;

public final class ManagerMContinuation extends coroutineimpl.RemoveBackgroundCallback {
    public SettingsRepository lastManager;
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ManagerMContinuation(SettingsRepository owner, coroutine.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.stepM(this);
    }
}
