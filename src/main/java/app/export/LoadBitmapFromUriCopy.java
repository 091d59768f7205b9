/*
 * Reads the image behind a URI as a coroutine body: it opens a stream from the context's
 * ContentResolver, decodes it with BitmapFactory and closes it. The result is null when there is
 * no stream or the data is not an image. Each run gets its own instance from create, and invoke
 * resumes that instance at once. With no suspension point, one call returns the bitmap or throws.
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

public final class LoadBitmapFromUriCopy extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public LoadBitmapFromUriCopy(Context context, Uri uri, Continuation continuation) {
        // Declares two parameters, the scope and the continuation, as Function2 requires.
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBitmapFromUriCopy(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapFromUriCopy) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            InputStream openInputStream =
                    this.$context.getContentResolver().openInputStream(this.$uri);
            Bitmap decodeStream = null;
            // A null stream from the resolver skips decoding, and null is returned.
            if (openInputStream != null) {
                try {
                    // An undecodable stream also yields null here rather than an exception.
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // If decoding threw, the stream is still closed. A failure while closing
                        // is attached to th as suppressed, not thrown instead of it.
                        CloseableKt.closeFinally(openInputStream, th);
                    }
                }
                // The success path closes the stream before returning.
                CloseableKt.closeFinally(openInputStream, null);
            }
            return decodeStream;
        } catch (Throwable th) {
            // Rethrows every failure as it is, checked IOExceptions included.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as FileNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this line throws the same object it was given. The declared return
        // type only serves the throw at the call site.
        throw (T) thrown;
    }
}
