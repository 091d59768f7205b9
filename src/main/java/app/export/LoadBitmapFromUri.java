package app.export;

import Ya.C_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import wb.E_2;

/**
 * A coroutine body that decodes a bitmap from a content URI.
 */
public final class LoadBitmapFromUri extends eb.j_2 implements lb.e_2 {
    public final Context $context;
    public final Uri $uri;

    public LoadBitmapFromUri(Context context, Uri uri, cb.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        return new LoadBitmapFromUri(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapFromUri) create((E_2) obj, (cb.d_2) obj2))
                .invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Ya.a_2.f(obj);
            // openInputStream may throw for a missing or unreadable URI. That exception propagates
            // unchanged through sneakyThrow.
            InputStream openInputStream =
                    this.$context.getContentResolver().openInputStream(this.$uri);
            Bitmap decodeStream = null;
            // If the resolver returns a null stream, the result is null and no stream is opened or
            // closed.
            if (openInputStream != null) {
                try {
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // The stream is closed even when decoding throws, and the original
                        // throwable is handed to j.
                        u5.e_2.j(openInputStream, th);
                    }
                }
                u5.e_2.j(openInputStream, null);
            }
            // Returns null when there is no stream or when BitmapFactory cannot decode the data.
            return decodeStream;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as FileNotFoundException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
