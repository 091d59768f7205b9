/*
 * Holds the saved state of a suspended SharedFlowImpl.collect call and resumes it by calling
 * collect again on the same source, with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowSlot;

// State-machine continuation for SharedFlowImpl.collect
public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SharedFlowImpl upstream;
    public FlowCollector state;
    public SharedFlowSlot buffer;
    public Job channel;
    public Object pending;
    public final SharedFlowImpl source;

    public CollectContinuation(SharedFlowImpl source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, so a label of 1 becomes -2147483647; the stored label keeps
        // its low bits while being flagged as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect with a null collector and this object as the continuation; whatever
        // collect returns is dropped, and the suspension marker is returned instead.
        source.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
