package app.core;

import runtime.Unit;

public final class DispatchRunnable implements function.Function0 {
    public final int mode;
    public final BillingManager owner;
    public final function.Function2 action;

    public DispatchRunnable(BillingManager owner, function.Function2 action, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.action = action;
    }


    /**
     * Mode 0 does not act directly: it dispatches a mode-2 copy through the owner. Modes 1 and 2
     * both query products with the action.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                BillingManager manager = this.owner;
                manager.dispatch(new DispatchRunnable(manager, this.action, 2));
                return Unit.INSTANCE;
            }
            case 1:
                this.owner.queryProducts2(this.action);
                return Unit.INSTANCE;
            default:
                this.owner.queryProducts2(this.action);
                return Unit.INSTANCE;
        }
    }
}
