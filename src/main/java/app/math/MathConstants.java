package app.math;

import java.math.BigInteger;

public abstract class MathConstants {

    public static final int zero;

    static {
        zero = 0;
        new BigInteger("", 16);
        Math.log(10.0d);
        Math.log(2.0d);
    }

}
