package app.core;

import kotlin.Unit;

public final class DispatchRunnable implements kotlin.jvm.functions.Function0<Unit> {
    public final int mode;
    public final BillingManager owner;
    public final kotlin.jvm.functions.Function2<Boolean, String, Unit> action;

    public DispatchRunnable(BillingManager owner, kotlin.jvm.functions.Function2<Boolean, String, Unit> action, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.action = action;
    }


    /**
     * Mode 0 does not act directly: it dispatches a mode-2 copy through the owner. Mode 1 queries
     * the active purchases with the action; mode 2 queries the products first, then does mode 1.
     */
    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0: {
                BillingManager manager = this.owner;
                manager.dispatch(new DispatchRunnable(manager, this.action, 2));
                return Unit.INSTANCE;
            }
            case 1:
                this.owner.queryActivePurchases(this.action);
                return Unit.INSTANCE;
            default:
                this.owner.queryProducts2(new DispatchRunnable(this.owner, this.action, 1));
                return Unit.INSTANCE;
        }
    }
}
