/*
 * No-argument function whose invoke is declared native, so its result comes from outside the Java
 * code. The static block calls EntryPoint.stub(21) when the class is initialized, before any
 * instance exists.
 */
package app.chat;

import app.core.ManagerController;
import app.core.ManagerControllerActionsKt;
import np.dcc.protect.EntryPoint;

public final class NativeBridgeAction implements AppPreferences {
    public final ManagerController source;

    static {
        EntryPoint.stub(21);
    }

    public NativeBridgeAction(ManagerController managerController) {
        this.source = managerController;
    }

    // The native body, written from its caller (HomeScreenInitializer): the first-run flag as a flow.
    @Override
    public final Object invoke() {
        return ManagerControllerActionsKt.firstRunFlow(this.source);
    }
}
