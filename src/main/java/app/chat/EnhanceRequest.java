/*
 * Suspension state for EnhancedImageDownloader.downloadEnhanced. invokeSuspend stores the awaited
 * outcome, flags a resume and calls downloadEnhanced again with this object. The object carries
 * the label and one saved value across the pause.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnhanceRequest extends ContinuationImpl {
    public Object savedValue;
    public int label;
    public Object result;
    public final EnhancedImageDownloader downloader;

    public EnhanceRequest(EnhancedImageDownloader enhancedImageDownloader, Continuation completion) {
        super(completion);
        this.downloader = enhancedImageDownloader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The null replaces the first argument, since the resumed call takes its state from this
        // object.
        return this.downloader.downloadEnhanced(null, this);
    }
}
