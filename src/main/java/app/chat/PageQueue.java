package app.chat;

import app.core.BillingManager;

/**
 * Holds a BillingManager reference and has no behaviour of its own.
 */
public final class PageQueue {
    public final BillingManager queue;

    public PageQueue(BillingManager billingManager) {
        this.queue = billingManager;
    }
}
