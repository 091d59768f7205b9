/*
 * Continuation frame for ManagerController.b that carries a controller, an int state and a count
 * across a suspension; on resumption it records the result and re-enters b with itself.
 */
package app.core;

public final class ControllerStep2Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ManagerController controller;
    public int savedState;
    public int count;
    public Object result;
    public int label;
    public final ManagerController owner;

    public ControllerStep2Continuation(ManagerController owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets b tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0, this);
    }
}
