/*
 * One-argument function that treats its argument as the caller's Continuation and returns
 * ManagerController.getCachedImage's result unchanged, suspension marker included.
 */
package app.chat;

import app.core.ManagerController;
import kotlin.coroutines.Continuation;

public final class FileNamerImpl implements FileNamer {
    public final ManagerController source;

    public FileNamerImpl(ManagerController managerController) {
        this.source = managerController;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.source.getCachedImage((Continuation) obj);
    }
}
