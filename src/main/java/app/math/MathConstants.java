package app.math;

import java.math.BigInteger;

public abstract class MathConstants {

    public static final int zero;

    static {
        zero = 0;
        // The bits of sqrt(2) (1.6a09e667...), as in Guava's BigIntegerMath.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
        Math.log(10.0d);
        Math.log(2.0d);
    }

}
