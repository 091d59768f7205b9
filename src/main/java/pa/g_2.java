/*
 * Flow that wraps an upstream flow, collecting it through an f_2 collector built from the
 * downstream collector and the b, c, d and e values.
 */
package pa;

import Ab.v_2;

import Ya.C_2;

import java.nio.charset.Charset;

public final class g_2 implements zb.h_2 {
    public final zb.h_2 a;
    public final ma.f_2 b;
    public final Charset c;
    public final xa.a_2 d;
    public final Object e;

    public g_2(v_2 upstream, ma.f_2 b, Charset c, xa.a_2 d, Object e) {
        this.a = upstream;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final Object collect(zb.i_2 collector, cb.d_2 continuation) {
        Object result = this.a.collect(new f_2(collector, this.b, this.c, this.d, this.e), continuation);
        // A suspended upstream collection is passed back as COROUTINE_SUSPENDED; any other result
        // becomes C_2.a.
        return result == db.a_2.COROUTINE_SUSPENDED ? result : C_2.a;
    }
}
