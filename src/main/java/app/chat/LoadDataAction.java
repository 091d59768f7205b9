/*
 * No-argument function that fetches the data Flow from the controller's manager data store and
 * returns it inside a MappedFlow built with the constant 3.
 */
package app.chat;

import app.core.ManagerController;
import mapping.MappedFlow;
import kotlinx.coroutines.flow.Flow;

public final class LoadDataAction implements RouteStore {
    public final ManagerController controller;

    public LoadDataAction(ManagerController managerController) {
        this.controller = managerController;
    }

    @Override
    public final Object invoke() {
        // getData() is called on each invoke, and nothing is collected here.
        Flow dataFlow = this.controller.manager.getDataStore().getData();
        return new MappedFlow(dataFlow, 3);
    }
}
