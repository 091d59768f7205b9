/*
 * Suspension state for TextImageGenerator.generate. When the awaited work finishes, invokeSuspend
 * stores the outcome in result and calls generate again with this object. The object carries the
 * step label and a saved value across the pause.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageGenerateRequest extends ContinuationImpl {
    public Object savedValue;
    /**
     * Step index of the paused call; its sign bit is also used as the resume flag.
     */
    public int label;
    public Object result;
    public final TextImageGenerator generator;

    public ImageGenerateRequest(TextImageGenerator textImageGenerator, Continuation completion) {
        super(completion);
        this.generator = textImageGenerator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The two nulls stand in for generate's arguments, because the resumed step takes its
        // state from this object instead.
        return this.generator.generate(null, null, this);
    }
}
