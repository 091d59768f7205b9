/*
 * Continuation frame for the StateCollector's emit: when resumed it stores the result, sets
 * label's sign bit to mark a resumption, and calls the collector's emit again with this frame.
 */
package app.core;

import app.sessions.StateCollector;

public final class FlowCollectorStateG extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector collector;

    public FlowCollectorStateG(StateCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
