package app.core;

import flow.MappingCollector;

public final class FlowCollectorStateA extends coroutineimpl.RemoveBackgroundCallback {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public FlowCollectorStateA(MappingCollector collector, coroutine.Continuation continuation) {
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
