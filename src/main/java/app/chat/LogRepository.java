/*
 * Turns a billing query into a suspend call typed to produce a String (the plan period of the
 * active purchases, "Free" without one). loadPage wraps the caller's continuation in a
 * CancellableContinuationImpl over the intercepted continuation and gives that wrapper to a
 * ListSubmissionHandlerRunnable. It hands the runnable to the manager, which connects when needed
 * and queries the purchases, and returns the wrapper's result.
 */
package app.chat;

import app.core.BillingManager;
import app.ui.ListSubmissionHandlerRunnable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class LogRepository {
    public final BillingManager source;

    public LogRepository(BillingManager billingManager) {
        this.source = billingManager;
    }

    public final Object loadPage(Continuation<? super String> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // The wrapper is made cancellable before the query starts, and its result is read only
        // after the query is handed over.
        cancellableContinuation.initCancellability();
        ListSubmissionHandlerRunnable listSubmissionHandlerRunnable = new ListSubmissionHandlerRunnable(cancellableContinuation, 1);
        BillingManager source = this.source;
        source.withConnection(listSubmissionHandlerRunnable);
        return cancellableContinuation.getResult();
    }
}
