/*
 * Three-argument function that casts its inputs to a Bitmap, a String and the caller's
 * Continuation. It then runs an ImageEditTask built from the ImageApi, the bitmap and the string
 * through withContext on Dispatchers.IO.
 */
package app.chat;

import android.graphics.Bitmap;

import app.assets.ImageApi;
import app.assets.ImageEditTask;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ApiServiceHolder implements ImageOverlayFunction {
    public final ImageApi api;

    public ApiServiceHolder(ImageApi imageApi) {
        this.api = imageApi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Passing any other types in these positions fails with ClassCastException before any work
        // starts.
        return BuildersKt.withContext(Dispatchers.getIO(), new ImageEditTask(this.api, (Bitmap) obj, (String) obj2, null), (Continuation) obj3);
    }
}
