/*
 * Default generator that forwards every draw to the platform random e_2.b; f(until) goes to that
 * object's underlying implementation directly.
 */
package pb;

import java.io.Serializable;

public final class d_2 extends e_2 implements Serializable {
    /**
     * Writes c_2.a in place of this object, so deserialization resolves back to the single e_2.a.
     */
    private final Object writeReplace() {
        return c_2.a;
    }

    @Override
    public final int a(int bitCount) {
        return e_2.b.nextBits(bitCount);
    }

    @Override
    public final int b() {
        return e_2.b.nextInt();
    }

    @Override
    public final long d() {
        return e_2.b.nextLong();
    }

    public final int f(int until) {
        return e_2.b.getImpl().nextInt(until);
    }

    @Override
    public final int c(int from, int until) {
        return e_2.b.nextInt(from, until);
    }

    @Override
    public final long e(long from, long until) {
        return e_2.b.nextLong(from, until);
    }
}
