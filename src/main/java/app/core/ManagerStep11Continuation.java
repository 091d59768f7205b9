/*
 * Continuation frame for SettingsRepository.e: on resumption it saves the result, sets label's
 * sign bit to signal a resumption, and re-enters e passing this frame.
 */
package app.core;

public final class ManagerStep11Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ManagerStep11Continuation(SettingsRepository owner, kotlin.coroutines.Continuation continuation) {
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
