/*
 * Provides bit-level checks and base-2 logarithms for doubles. isPowerOfTwo and log2 reject input
 * that is not positive and finite, and log2 calls isPowerOfTwo to tell exact results from ones
 * that need rounding.
 */
package app.math;

import android.support.v4.media.session.DoubleBits;

import java.math.RoundingMode;

public abstract class DoubleMath {

    public static final int zero;

    static {
        zero = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        if (!DoubleBits.isFinite(d)) return false;
        // Zero counts as an integer; otherwise the number of significand bits below the binary
        // point, 52 minus its trailing zeros, must not exceed the exponent.
        return (d == 0.0d || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && DoubleBits.isFinite(d)) {
            long u = DoubleBits.getSignificand(d);
            // A power of two has a significand with at most one set bit; u & (u - 1) clears the
            // lowest set bit.
            if ((u & (u - 1)) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static int log2(double d, RoundingMode roundingMode) {
        if (!(d > 0.0d && DoubleBits.isFinite(d))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        // For normal values the unbiased exponent already equals the floor of log2.
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) >= -1022) {
            boolean z = false;
            switch (roundingMode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(d)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return exponent;
                case CEILING:
                    if (isPowerOfTwo(d)) {
                        return exponent;
                    }
                    return exponent + 1;
                case FLOOR:
                    return exponent;
                case DOWN:
                case UP:
                    // z is true when rounding toward or away from zero means rounding up, which
                    // happens with DOWN below 1 and with UP from 1 upward; for 0.75 with DOWN,
                    // exponent -1 becomes 0.
                    if (roundingMode == RoundingMode.DOWN ? exponent < 0 : exponent >= 0) {
                        z = true;
                    }
                    return (!z | isPowerOfTwo(d)) ? exponent : exponent + 1;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    // significand scaled into [1, 2); a square above 2 means it lies above sqrt(2)
                    double longBitsToDouble = Double.longBitsToDouble(Double.doubleToRawLongBits(d) & 4503599627370495L | 4607182418800017408L);
                    if (longBitsToDouble * longBitsToDouble > 2.0d) {
                        return exponent + 1;
                    }
                    return exponent;
                default:
                    throw new AssertionError();
            }
        }
        // subnormal values are scaled up by 2^52 first
        return log2(d * 4.503599627370496E15d, roundingMode) - 52;
    }

}
