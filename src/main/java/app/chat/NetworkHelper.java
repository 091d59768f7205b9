/*
 * Three-argument function that casts its inputs to a Bitmap, a Number and the caller's
 * Continuation. It runs a ProcessBitmapContinuation through withContext on Dispatchers.Default, unlike the
 * loaders here that use wb.P_2.c.
 */
package app.chat;

import android.graphics.Bitmap;

import app.assets.DatabaseHelper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class NetworkHelper implements ImageQualityProcessor {
    public final DatabaseHelper cache;

    public NetworkHelper(DatabaseHelper databaseHelper) {
        this.cache = databaseHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any Number is accepted, and intValue() truncates it, so 2.7 becomes 2.
        return BuildersKt.withContext(Dispatchers.getDefault(), new ProcessBitmapContinuation(this, (Bitmap) obj, ((Number) obj2).intValue()), (Continuation) obj3);
    }
}
