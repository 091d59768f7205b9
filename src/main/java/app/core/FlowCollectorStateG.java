package app.core;

import state.StateCollector;

public final class FlowCollectorStateG extends coroutineimpl.RemoveBackgroundCallback {
    public Object result;
    public int label;
    public final StateCollector collector;

    public FlowCollectorStateG(StateCollector collector, coroutine.Continuation continuation) {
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
