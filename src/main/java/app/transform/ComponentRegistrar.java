/*
 * Adds one component to a p_2 builder's list, chosen by the variant fixed at construction.
 */
package app.transform;

import java.util.ArrayList;

import app.core2.p_2;

public final class ComponentRegistrar implements Ub.a_2 {

    public final int variant;

    public ComponentRegistrar(int variant) {
        this.variant = variant;
    }

    public final void a(p_2 builder) {
        // Only 0 puts a Wb.a_2 into builder.c; every other variant adds Yb.a_2(0) to builder.b.
        switch (this.variant) {
            case 0:
                ((ArrayList) builder.c).add(new Wb.a_2());
                break;
            default:
                ((ArrayList) builder.b).add(new Yb.a_2(0));
                break;
        }
    }
}
