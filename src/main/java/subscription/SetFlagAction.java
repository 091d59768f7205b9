/*
 * Callback that writes a fixed boolean into a shared Compose MutableState: variants 1 and 2 set it
 * to true, while 0, 3, 4 and any other value set it to false.
 */
package subscription;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0<Unit> {
    public final int variant;
    public final MutableState<Boolean> flag;

    /**
     * The state comes first and the variant second; the variant never changes, so each instance
     * always writes the same value.
     */
    public SetFlagAction(MutableState<Boolean> mutableState, int i) {
        this.variant = i;
        this.flag = mutableState;
    }

    @Override // Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
