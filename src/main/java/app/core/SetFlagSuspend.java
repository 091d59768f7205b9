package app.core;

import np.dcc.protect.EntryPoint;

/**
 * Coroutine setting a flag for the key on the billing manager; all three methods are native.
 */
public final class SetFlagSuspend extends coroutineimpl.SuspendLambda implements function.Function2 {
    public int label;
    public final BillingManager owner;
    public final boolean active;
    public final String key;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(53);
    }

    public SetFlagSuspend(BillingManager owner, boolean active, String key, coroutine.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.active = active;
        this.key = key;
    }

    @Override
    public final native coroutine.Continuation create(Object p0, coroutine.Continuation p1);

    @Override
    public final native Object invoke(Object p0, Object p1);

    @Override
    public final native Object invokeSuspend(Object p0);
}
