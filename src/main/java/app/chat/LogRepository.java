/*
 * Turns a queued billing task into a suspend call typed to produce a String. loadPage wraps the
 * caller's continuation in a wb.k_2 built from G5.b_2.x and gives that wrapper to a
 * ListSubmissionHandlerRunnable. It places the runnable in a BillingTask, enqueues the task on the
 * manager's client, and returns the wrapper's r() value.
 */
package app.chat;

import app.assets.BillingManager;
import app.billing.BillingTask;
import app.ui.ListSubmissionHandlerRunnable;
import kotlin.coroutines.Continuation;

public final class LogRepository {
    public final BillingManager source;

    public LogRepository(BillingManager billingManager) {
        this.source = billingManager;
    }

    public final Object loadPage(Continuation<? super String> continuation) {
        wb.k_2 cancellableContinuation = new wb.k_2(1, G5.b_2.x(continuation));
        // s() is called on the wrapper before the task is built or enqueued, and r() is read only
        // after enqueueing.
        cancellableContinuation.s();
        ListSubmissionHandlerRunnable listSubmissionHandlerRunnable = new ListSubmissionHandlerRunnable(cancellableContinuation, 1);
        BillingManager source = this.source;
        BillingTask billingTask = new BillingTask(20, source, listSubmissionHandlerRunnable);
        source.client.enqueue(billingTask);
        return cancellableContinuation.r();
    }
}
