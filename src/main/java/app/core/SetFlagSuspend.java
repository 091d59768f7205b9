/*
 * A two-step state machine on label. Label 0 calls the repository's setPlanState with the flag and
 * string, and returns the suspension marker if that call suspends. It is later resumed at label 1,
 * which only rethrows a failure. invoke builds a fresh copy through create, so each run starts at
 * label 0, and the receiver argument is not used.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import np.dcc.protect.EntryPoint;

/**
 * Coroutine storing the billing manager's premium flag and plan period through its repository.
 */
public final class SetFlagSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int label;
    public final BillingManager owner;
    public final boolean active;
    public final String key;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(53);
    }

    public SetFlagSuspend(BillingManager owner, boolean active, String key, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.active = active;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation p1) {
        return new SetFlagSuspend(this.owner, this.active, this.key, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SetFlagSuspend) create(p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(p0);
                // The label is advanced before the call so that a resume after suspension lands in
                // case 1 instead of repeating the write.
                this.label = 1;
                if (this.owner.repository.setPlanState(this.active, this.key, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(p0);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
