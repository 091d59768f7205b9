/*
 * Holds the saved state of a suspended FlowCollector.emit call and resumes it by calling emit
 * again on the same emitter, with itself as the continuation.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State-machine continuation for FlowCollector.emit
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final FlowCollector emitter;

    public EmitContinuation(FlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Unlike the collect continuation, this returns whatever emit returns, so either a
        // suspension marker or a finished result goes straight back to the caller.
        return emitter.emit(null, this);
    }
}
