/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * StartDestinationLoader, built from the cache, through withContext on Dispatchers.IO.
 */
package app.chat;

import app.assets.RemoteConfigCache;
import app.assets.StartDestinationLoader;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CacheSizeAction implements CacheStore {
    public final RemoteConfigCache config;

    public CacheSizeAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new StartDestinationLoader(this.config).load(continuation), (Continuation) obj);
    }
}
