package app.core;

import np.dcc.protect.EntryPoint;

import session.Session;
import state.StateSource;
import store.Store;

/**
 * Drives the repository through native steps; each ManagerStep or ControllerStep continuation
 * re-enters one of these methods when resumed.
 */
public final class ManagerController {
    public Session session;
    public final SettingsRepository manager;
    public final Store scope;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(52);
    }

    public ManagerController(SettingsRepository manager) {
        this.manager = manager;
        // The scope is the repository's periodFlow, taken once at construction.
        this.scope = manager.periodFlow;
    }

    public final native Object a(coroutine.Continuation p0);

    public final native Object b(int p0, coroutine.Continuation p1);

    public final native Object c(coroutine.Continuation p0);

    public final native Object d(coroutine.Continuation p0);

    public final native Object e(coroutine.Continuation p0);

    public final native String f();

    public final native StateSource g();

    public final native Object h(coroutine.Continuation p0);

    public final native Object i(coroutine.Continuation p0);
}
