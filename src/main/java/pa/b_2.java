/*
 * Resumption state for oa.b_2.emit: stores the resumed result in f, sets the sign bit of g, then
 * calls emit again with a null value and itself.
 */
package pa;

public final class b_2 extends eb.c_2 {
    public Object f;
    public int g;
    public zb.i_2 h;
    public final oa.b_2 i;

    public b_2(oa.b_2 owner, cb.d_2 continuation) {
        super(continuation);
        this.i = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.f = $result;
        this.g |= Integer.MIN_VALUE;
        return this.i.emit(null, this);
    }
}
