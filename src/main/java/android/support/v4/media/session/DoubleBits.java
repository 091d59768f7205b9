package android.support.v4.media.session;

// The bit helpers app.math.DoubleMath names (as Guava's package-private DoubleUtils): finiteness and
// the significand of a double with its implicit bit.
public final class DoubleBits {
    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    public static long getSignificand(double d) {
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }
}
