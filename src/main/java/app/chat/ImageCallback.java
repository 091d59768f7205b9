/*
 * Suspension state for ImageEffectFetcher.applyEffect. invokeSuspend stores the awaited
 * outcome, flags a resume and calls applyEffect again with this object. The object carries
 * the label and one saved value across the pause.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageCallback extends ContinuationImpl {
    public Object savedValue;
    public int label;
    public Object result;
    public final ImageEffectFetcher fetcher;

    public ImageCallback(ImageEffectFetcher imageEffectFetcher, Continuation completion) {
        super(completion);
        this.fetcher = imageEffectFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The three nulls stand in for the real arguments, which the resumed step does not read
        // from its parameters.
        return this.fetcher.applyEffect(null, null, null, this);
    }
}
