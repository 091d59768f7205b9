/*
 * Abstract random generator: subclasses supply a(n) for an n-bit value, b() for a full int and d()
 * for a full long, and c and e turn these into values in [from, until). The static a is the shared
 * default generator and b the platform random it uses, chosen by SDK level at class load.
 */
package pb;

import kotlin.random.AbstractPlatformRandom;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.RandomKt;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public abstract class e_2 {
    public static final d_2 a = new d_2();
    public static final AbstractPlatformRandom b;

    public abstract int a(int bitCount);

    public abstract int b();

    public abstract long d();

    static {
        Integer sdkInt = android.os.Build.VERSION.SDK_INT;
        // Picks PlatformThreadLocalRandom when the SDK level is unknown or 34 and above, and
        // FallbackThreadLocalRandom otherwise.
        b = (sdkInt == null || sdkInt.intValue() >= 34) ? new PlatformThreadLocalRandom() : new FallbackThreadLocalRandom();
    }

    public int c(int from, int until) {
        int result;
        if (until > from) {
            int range = until - from;
            // range is negative only when until - from overflows; Integer.MIN_VALUE means exactly
            // 2^31 (from -1, until Integer.MAX_VALUE), which the power-of-two path still covers.
            if (range > 0 || range == Integer.MIN_VALUE) {
                if (((-range) & range) == range) {
                    // Power of two: range 8 has 28 leading zeros, so a(3) yields 0..7.
                    result = a(31 - Integer.numberOfLeadingZeros(range));
                } else {
                    // Redraws 31-bit values that fall in the last incomplete block of size range,
                    // detected when the sum overflows negative, so result % range stays uniform.
                    do {
                        result = b() >>> 1;
                    } while ((range - 1) + (result - (result % range)) < 0);
                    result %= range;
                }
                return from + result;
            }
            // Range too wide for an int: draw full ints until one lands in [from, until).
            while (true) {
                int candidate = b();
                if (from <= candidate && candidate < until) {
                    return candidate;
                }
            }
        } else {
            throw new IllegalArgumentException(RandomKt.boundsErrorMessage(from, until).toString());
        }
    }

    public long e(long from, long until) {
        long result;
        if (until > from) {
            long range = until - from;
            if (range > 0) {
                if (((-range) & range) == range) {
                    // For a power-of-two range, a nonzero low means below 2^32; high 1 means
                    // exactly 2^32, filled by one unsigned int; 2^40 (high 256) takes a(8) high
                    // bits plus 32 low bits.
                    int low = (int) range;
                    int high = (int) (range >>> 32);
                    if (low != 0) {
                        result = a(31 - Integer.numberOfLeadingZeros(low)) & 4294967295L;
                    } else if (high == 1) {
                        result = b() & 4294967295L;
                    } else {
                        result = ((long) a(31 - Integer.numberOfLeadingZeros(high)) << 32) + (4294967295L & b());
                    }
                } else {
                    long bits;
                    do {
                        // Same rejection sampling as c, on 63-bit draws.
                        bits = d() >>> 1;
                        result = bits % range;
                    } while ((range - 1) + (bits - result) < 0);
                }
                return from + result;
            }
            long candidate;
            do {
                candidate = d();
            } while ((from > candidate) || (candidate >= until));
            return candidate;
        }
        throw new IllegalArgumentException(RandomKt.boundsErrorMessage(from, until).toString());
    }
}
