/*
 * Random source that forwards each draw to the java.util.Random returned by f().
 */
package pb;

import java.util.Random;

public abstract class a_2 extends e_2 {
    public abstract Random f();

    @Override
    public final int a(int bitCount) {
        // Keeps the top bitCount bits of a 32-bit draw; the mask is zero when bitCount is 0,
        // because a shift by 32 would leave the whole draw.
        return (-bitCount) >> 31 & (f().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int b() {
        return f().nextInt();
    }

    @Override
    public final long d() {
        return f().nextLong();
    }
}
