package app.export;

import Ya.C_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import wb.E_2;

/**
 * Same decoding steps as LoadBitmapFromUri, for callers that use this separate class.
 */
public final class LoadBitmapFromUriCopy extends eb.j_2 implements lb.e_2 {
    public final Context $context;
    public final Uri $uri;

    public LoadBitmapFromUriCopy(Context context, Uri uri, cb.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        return new LoadBitmapFromUriCopy(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapFromUriCopy) create((E_2) obj, (cb.d_2) obj2))
                .invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Ya.a_2.f(obj);
            // Exceptions from opening the URI propagate to the caller through sneakyThrow.
            InputStream openInputStream =
                    this.$context.getContentResolver().openInputStream(this.$uri);
            Bitmap decodeStream = null;
            // A null stream yields a null result without any decode attempt.
            if (openInputStream != null) {
                try {
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // The stream is closed on the failure path, with the throwable passed
                        // along, before the throwable is rethrown.
                        u5.e_2.j(openInputStream, th);
                    }
                }
                u5.e_2.j(openInputStream, null);
            }
            // The result is null when no stream exists or when the data cannot be decoded as an
            // image.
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
