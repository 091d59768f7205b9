/*
 * Coroutine body that writes a Bitmap to a File as JPEG at quality 95 and yields the Boolean
 * returned by Bitmap.compress. create copies the file and bitmap into a fresh instance for each
 * start, and invoke builds one and runs its body straight away. No dispatcher is chosen here, so
 * the caller's context decides which thread does the disk work.
 */
package app.chat;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final Bitmap bitmap;

    public SaveBitmapCoroutine(File file, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SaveBitmapCoroutine(this.file, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A coroutine resumed with a failure rethrows it here, before the file is opened.
            ResultKt.throwOnFailure(result);
            // Opening creates the file or truncates an existing one; a missing parent directory
            // makes this throw FileNotFoundException.
            FileOutputStream outputStream = new FileOutputStream(this.file);
            Bitmap bitmap = this.bitmap;
            Boolean compressed;
            try {
                // Quality 95 is on the 0 to 100 scale. An encoding failure returns false rather
                // than throwing, and that false becomes the coroutine's result.
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally receives the stream and the error before the error leaves this
                    // block.
                    kotlin.io.CloseableKt.closeFinally(outputStream, e);
                }
            }
            // On success closeFinally gets the stream with null, since no error occurred.
            kotlin.io.CloseableKt.closeFinally(outputStream, null);
            return compressed;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The outer throw only satisfies Java's return rules, so
            // the caller sees the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
