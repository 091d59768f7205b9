/*
 * Hands each listener to the BillingManager, which runs it once its client is connected. Nothing is stored
 * here, so every register call adds the listener again.
 */
package app.chat;

import app.core.BillingManager;
import kotlin.jvm.functions.Function0;

public final class PageListener {
    public final BillingManager source;

    public PageListener(BillingManager billingManager) {
        this.source = billingManager;
    }

    public final void register(Function0 listener) {
        this.source.whenReady(listener);
    }
}
