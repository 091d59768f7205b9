/*
 * Two-argument suspend predicate bound to a y_2 channel: create makes a fresh copy that keeps the
 * argument in f, and invoke runs that copy at once, yielding true when the argument is non-null or
 * the channel's p() is true.
 */
package pa;

import Ya.C_2;

import io.ktor.utils.io.t_2;
import io.ktor.utils.io.y_2;

public final class d_2 extends eb.j_2 implements lb.e_2 {
    public Object f;
    public final y_2 g;

    public d_2(y_2 channel, cb.d_2 continuation) {
        super(2, continuation);
        this.g = channel;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        d_2 predicate = new d_2(this.g, continuation);
        predicate.f = obj;
        return predicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((d_2) create(obj, (cb.d_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ya.a_2.f($result);
        return Boolean.valueOf(this.f != null || ((t_2) this.g).p());
    }
}
