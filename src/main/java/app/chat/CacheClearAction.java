/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * ForceUpdateVersionFetch, built from the cache, through withContext on Dispatchers.IO.
 */
package app.chat;

import app.assets.ForceUpdateVersionFetch;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CacheClearAction implements CacheActionSource {
    public final RemoteConfigCache config;

    public CacheClearAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new ForceUpdateVersionFetch(this.config).fetch(continuation), (Continuation) obj);
    }
}
