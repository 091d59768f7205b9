/*
 * Continuation frame for SettingsRepository.m that keeps a repository reference in lastManager
 * across the suspension; on resumption it stores the result, flags the label and re-enters m.
 */
package app.core;

public final class ManagerMContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SettingsRepository lastManager;
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ManagerMContinuation(SettingsRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.m(this);
    }
}
