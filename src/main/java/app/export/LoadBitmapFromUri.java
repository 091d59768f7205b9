/*
 * Opens a content URI through the context's ContentResolver and decodes it into a Bitmap, as a
 * coroutine body. create builds a fresh instance with the same context and URI, and invoke runs it
 * at once. Nothing suspends, so the caller gets the bitmap, null, or a thrown error from a single
 * call.
 */
package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapFromUri extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public LoadBitmapFromUri(Context context, Uri uri, Continuation continuation) {
        // Arity two: the scope receiver and the continuation.
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBitmapFromUri(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapFromUri) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            InputStream openInputStream =
                    this.$context.getContentResolver().openInputStream(this.$uri);
            Bitmap decodeStream = null;
            // openInputStream may return null. Decoding is then skipped and null is returned.
            if (openInputStream != null) {
                try {
                    // decodeStream returns null for data it cannot decode, so a null result covers
                    // that case too.
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // closeFinally closes the stream and adds any close failure to th as
                        // suppressed, so the decode error is the one rethrown.
                        CloseableKt.closeFinally(openInputStream, th);
                    }
                }
                // Reached only after a successful decode. The stream is closed before the bitmap
                // is returned.
                CloseableKt.closeFinally(openInputStream, null);
            }
            return decodeStream;
        } catch (Throwable th) {
            // Every failure leaves unwrapped, including a FileNotFoundException from opening the
            // URI.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as FileNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this throws the original object with its own type. The
        // return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
