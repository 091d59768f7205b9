/*
 * One-argument function that treats its argument as the caller's Continuation and delegates
 * straight to ManagerController.getConfig. It returns that result unchanged, suspension marker
 * included.
 */
package app.chat;

import app.core.ManagerController;
import kotlin.coroutines.Continuation;

public final class PermissionCheckerImpl implements PermissionChecker {
    public final ManagerController source;

    public PermissionCheckerImpl(ManagerController managerController) {
        this.source = managerController;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.source.getConfig((Continuation) obj);
    }
}
