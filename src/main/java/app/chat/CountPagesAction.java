/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * GenerationsLoader, built with the cache in its first and third slots, through withContext on
 * wb.P_2.c.
 */
package app.chat;

import app.assets.GenerationsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CountPagesAction implements SyncStore {
    public final RemoteConfigCache config;

    public CountPagesAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new GenerationsLoader(this.config, null, this.config), (Continuation) obj);
    }
}
