/*
 * Holds a BillingManager reference and has no behaviour of its own.
 */
package app.chat;

import app.core.BillingManager;

public final class PageSource {
    public final BillingManager source;

    public PageSource(BillingManager billingManager) {
        this.source = billingManager;
    }
}
