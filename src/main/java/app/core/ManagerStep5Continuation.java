package app.core;

public final class ManagerStep5Continuation extends coroutineimpl.RemoveBackgroundCallback {
    public Object previous;
    public Object result;
    public int label;
    public final ManagerController owner;

    public ManagerStep5Continuation(ManagerController owner, coroutine.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(this);
    }
}
