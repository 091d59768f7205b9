package subscription;

import Ya.C_2;

import Z.X_2;

import lb.a_2;

public final class SetFlagAction implements a_2 {
    public final int variant;
    public final X_2 flag;

    public SetFlagAction(X_2 mutableState, int i) {
        this.variant = i;
        this.flag = mutableState;
    }

    @Override // lb.a_2
    public final Object invoke() {
        // Variants 1 and 2 set the flag to true. Variants 0, 3, 4 and any other value set it to
        // false.
        switch (this.variant) {
            case 0:
                this.flag.setValue(Boolean.FALSE);
                return C_2.a;
            case 1:
                this.flag.setValue(Boolean.TRUE);
                return C_2.a;
            case 2:
                this.flag.setValue(Boolean.TRUE);
                return C_2.a;
            case 3:
                this.flag.setValue(Boolean.FALSE);
                return C_2.a;
            case 4:
                this.flag.setValue(Boolean.FALSE);
                return C_2.a;
            default:
                this.flag.setValue(Boolean.FALSE);
                return C_2.a;
        }
    }
}
