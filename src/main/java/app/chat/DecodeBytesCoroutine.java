/*
 * Coroutine body that decodes a whole byte array into a Bitmap with BitmapFactory. create copies
 * the array reference into a fresh instance, and invoke runs the body at once on the caller's
 * context.
 */
package app.chat;

import android.graphics.BitmapFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DecodeBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] imageData;

    public DecodeBytesCoroutine(byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.imageData = bArr;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DecodeBytesCoroutine(this.imageData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBytesCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown before any decoding starts.
        ResultKt.throwOnFailure(result);
        byte[] bArr = this.imageData;
        // Decoding covers offset 0 through the full length, for example all 2048 bytes of a
        // 2048-byte array. Undecodable data yields null, and a null array throws
        // NullPointerException.
        return BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
    }
}
