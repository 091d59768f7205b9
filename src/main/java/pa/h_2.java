/*
 * Resumption state for j_2.b, with slots for a j_2, an ma.f_2, a Charset, an xa.a_2 and two
 * objects; invokeSuspend stores the result in k, sets the sign bit of m and calls b again with
 * four nulls and itself.
 */
package pa;

import java.nio.charset.Charset;

public final class h_2 extends eb.c_2 {
    public j_2 f;
    public ma.f_2 g;
    public Charset h;
    public xa.a_2 i;
    public Object j;
    public Object k;
    public int m;
    public final j_2 l;

    public h_2(j_2 owner, cb.d_2 continuation) {
        super(continuation);
        this.l = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.k = $result;
        this.m |= Integer.MIN_VALUE;
        return this.l.b(null, null, null, null, this);
    }
}
