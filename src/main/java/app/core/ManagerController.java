package app.core;

import np.dcc.protect.EntryPoint;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Drives the repository through native steps; each ManagerStep or ControllerStep continuation
 * re-enters one of these methods when resumed.
 */
public final class ManagerController {
    public app.config.ChatConfig session;
    public final SettingsRepository manager;
    public final Flow scope;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(52);
    }

    public ManagerController(SettingsRepository manager) {
        this.manager = manager;
        // The scope is the repository's periodFlow, taken once at construction.
        this.scope = manager.periodFlow;
    }

    // Stores the premium flag and plan period that billing reports.
    public final Object setPlanState(boolean isPremium, String period, Continuation continuation) {
        return this.manager.setPlanState(isPremium, period, continuation);
    }

    // Written from FileNamerImpl's call: whether the step is still to be stored (the first run).
    public final Object getCachedImage(Continuation continuation) {
        return FlowKt.first(ManagerControllerActionsKt.firstRunFlow(this), continuation);
    }

    // Written from PermissionCheckerImpl's call: the premium flag, which lets its callers skip the ads.
    public final Object getConfig(Continuation continuation) {
        return this.manager.isPremium(continuation);
    }

    public final native Object a(Continuation p0);

    public final native Object b(int p0, Continuation p1);

    public final native Object c(Continuation p0);

    public final native Object d(Continuation p0);

    public final native Object e(Continuation p0);

    public final native String f();

    public final native StateFlow g();

    public final native Object h(Continuation p0);

    public final native Object i(Continuation p0);
}
