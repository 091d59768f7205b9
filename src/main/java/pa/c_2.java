/*
 * Resumption state for j_2.a, with slots for a j_2, a Charset, a y_2 channel and two objects;
 * invokeSuspend stores the result in j, sets the sign bit of l and calls a again with null
 * arguments and itself.
 */
package pa;

import io.ktor.utils.io.y_2;

import java.nio.charset.Charset;

public final class c_2 extends eb.c_2 {
    public j_2 f;
    public Charset g;
    public Object h;
    public y_2 i;
    public Object j;
    public int l;
    public final j_2 k;

    public c_2(j_2 owner, cb.d_2 continuation) {
        super(continuation);
        this.k = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.j = $result;
        this.l |= Integer.MIN_VALUE;
        return this.k.a(null, null, null, this);
    }
}
