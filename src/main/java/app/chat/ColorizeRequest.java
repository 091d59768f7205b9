/*
 * Suspension state for ColorizedImageDownloader.downloadColorized. invokeSuspend saves the awaited
 * outcome, marks a resume and calls downloadColorized again with this object. Across the pause the
 * object keeps the step label and one saved value.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ColorizeRequest extends ContinuationImpl {
    public Object savedValue;
    public int label;
    public Object result;
    public final ColorizedImageDownloader downloader;

    public ColorizeRequest(ColorizedImageDownloader colorizedImageDownloader, Continuation completion) {
        super(completion);
        this.downloader = colorizedImageDownloader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The null stands in for the first argument, because the resumed step restores its state
        // from this object.
        return this.downloader.downloadColorized(null, this);
    }
}
