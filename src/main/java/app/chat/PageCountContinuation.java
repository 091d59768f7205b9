/*
 * Suspension state for ImageResultCollector.collectResult. invokeSuspend stores the awaited
 * result, flags the resume and re-enters collectResult with this object. The object keeps only the
 * label and the result between steps.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageCountContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ImageResultCollector collector;

    public PageCountContinuation(ImageResultCollector imageResultCollector, Continuation completion) {
        super(completion);
        this.collector = imageResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The null replaces collectResult's first argument, because the resumed call restores its
        // state from this object.
        return this.collector.collectResult(null, this);
    }
}
