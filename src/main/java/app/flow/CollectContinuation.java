package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wb.k0_2;

// State-machine continuation for FlowSource.collect
public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowSource upstream;
    public FlowState state;
    public FlowBuffer buffer;
    public k0_2 channel;
    public Object pending;
    public final FlowSource source;

    public CollectContinuation(FlowSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resuming, so collect reuses it and its saved
        // fields instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        // Null is passed because the saved fields carry the resumed state.
        source.collect(null, this);
        // This is always returned, even if collect completes immediately.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
