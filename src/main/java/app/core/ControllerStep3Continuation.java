/*
 * Continuation frame for ManagerController.c: when resumed it stores the result, sets the label's
 * sign bit to mark a resumption, and calls c again with itself.
 */
package app.core;

public final class ControllerStep3Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ManagerController owner;

    public ControllerStep3Continuation(ManagerController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(this);
    }
}
