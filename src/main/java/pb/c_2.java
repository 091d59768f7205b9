/*
 * Serialized form of the default generator: readResolve replaces each deserialized copy with the
 * shared e_2.a instance.
 */
package pb;

import java.io.Serializable;

public final class c_2 implements Serializable {
    private static final long serialVersionUID = 0;
    public static final c_2 a = new c_2();

    private final Object readResolve() {
        return e_2.a;
    }
}
