/*
 * Suspension state for ApiClient.changeBackground. invokeSuspend records the awaited result, flags
 * a resume and re-enters changeBackground with this object. Besides the label and one saved value,
 * the object keeps a Bitmap and a File alive across the pause.
 */
package app.chat;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackgroundChangeContinuation extends ContinuationImpl {
    public Object savedValue;
    public Bitmap bitmap;
    public File file;
    public int label;
    public Object result;
    public final ApiClient client;

    public BackgroundChangeContinuation(ApiClient apiClient, Continuation completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // Both nulls replace changeBackground's arguments; the bitmap and file needed after
        // resuming live in this object's fields.
        return this.client.changeBackground(null, null, this);
    }
}
