/*
 * Continuation frame for the held FlowCollector's emit: when resumed it keeps the result, sets
 * label's sign bit to signal a resumption, and re-enters emit passing this frame.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorStateD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public FlowCollectorStateD(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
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
