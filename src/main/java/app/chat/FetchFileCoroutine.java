/*
 * Coroutine body that opens a Uri through the ApiClient's content resolver and creates a uniquely
 * named file in the cache directory. It passes the input stream, the file's output stream and 8192
 * to copyTo, then yields the File. create copies the client and Uri into a fresh instance, and
 * invoke runs the body immediately. Nothing here deletes the new file, so whoever receives it must
 * remove it.
 */
package app.chat;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient loader;
    public final Uri uri;

    public FetchFileCoroutine(ApiClient apiClient, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.loader = apiClient;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FetchFileCoroutine(this.loader, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchFileCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume is rethrown before any stream is opened.
            ResultKt.throwOnFailure(result);
            ApiClient loader = this.loader;
            InputStream inputStreamOpenInputStream = loader.context.getContentResolver().openInputStream(this.uri);
            // openInputStream can return null, and that case becomes a plain Exception with a
            // fixed message instead of a later NullPointerException.
            if (inputStreamOpenInputStream == null) {
                throw new Exception("Cannot open input stream from URI");
            }
            try {
                // Each call gets a new name: temp_, then a 36-character random UUID, then .jpg. The
                // extension stays .jpg whatever the Uri actually holds.
                File file = new File(loader.context.getCacheDir(), "temp_" + UUID.randomUUID() + ".jpg");
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    kotlin.io.ByteStreamsKt.copyTo(inputStreamOpenInputStream, outputStream, 8192);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // closeFinally receives the output stream and the error before the error
                        // propagates.
                        kotlin.io.CloseableKt.closeFinally(outputStream, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(outputStream, null);
                return file;
            } finally {
                // The input stream is closed after the output stream has been handled, whether or
                // not the copy succeeded.
                inputStreamOpenInputStream.close();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the caller sees exceptions such as the null-stream
            // Exception with their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
