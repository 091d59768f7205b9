/*
 * Two-argument suspend predicate that is true when its first argument, cast to na.f_2, is
 * non-null; invoke builds a fresh instance per call through create and runs it at once, and a
 * non-null argument of another type fails the cast with ClassCastException.
 */
package pa;

import Ya.C_2;

public final class i_2 extends eb.j_2 implements lb.e_2 {
    public Object f;

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        i_2 predicate = new i_2(2, continuation);
        predicate.f = obj;
        return predicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((i_2) create((na.f_2) obj, (cb.d_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ya.a_2.f($result);
        return Boolean.valueOf(((na.f_2) this.f) != null);
    }

    public i_2(int arity, cb.d_2 continuation) {
        super(arity, continuation);
    }
}
