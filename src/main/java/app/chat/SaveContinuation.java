/*
 * Suspension state for BitmapFileSaverImpl.removeBackground. invokeSuspend records the awaited
 * result, flags a resume and re-enters removeBackground with this object. Across the pause the
 * object keeps the step label and one saved value.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object savedValue;
    public int label;
    public Object result;
    public final BitmapFileSaverImpl saver;

    public SaveContinuation(BitmapFileSaverImpl bitmapFileSaverImpl, Continuation completion) {
        super(completion);
        this.saver = bitmapFileSaverImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The null replaces removeBackground's first argument, since the resumed call reads its
        // state from this object.
        return this.saver.removeBackground(null, this);
    }
}
