/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * StartDestinationLoader, built from the cache and null, through withContext on wb.P_2.c.
 */
package app.chat;

import app.assets.RemoteConfigCache;
import app.assets.StartDestinationLoader;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CacheSizeAction implements CacheStore {
    public final RemoteConfigCache config;

    public CacheSizeAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new StartDestinationLoader(this.config, null), (Continuation) obj);
    }
}
