package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;

/**
 * The billing answer (premium flag, plan period) handed on: kind 1 resumes the waiting
 * continuation with the plan period.
 */
public final class ListSubmissionHandlerRunnable implements Function2<Boolean, String, Unit> {
    public final CancellableContinuation continuation;
    public final int kind;

    public ListSubmissionHandlerRunnable(CancellableContinuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean isPremium, String period) {
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(period);
        }
        return Unit.INSTANCE;
    }
}
