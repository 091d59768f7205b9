/*
 * One-argument function that treats its argument as the caller's Continuation and returns
 * ManagerController.getInfo's result unchanged, suspension marker included.
 */
package app.chat;

import app.core.ManagerController;
import kotlin.coroutines.Continuation;

public final class CacheDecodeAction implements DownloadStore {
    public final ManagerController source;

    public CacheDecodeAction(ManagerController managerController) {
        this.source = managerController;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.source.getInfo((Continuation) obj);
    }
}
