/*
 * Continuation frame for ManagerController.d holding a controller across the suspension; when
 * resumed it stores the result, marks the label as a resumption and calls d again.
 */
package app.core;

public final class ManagerStep4Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ManagerController controller;
    public Object result;
    public int label;
    public final ManagerController owner;

    public ManagerStep4Continuation(ManagerController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(this);
    }
}
