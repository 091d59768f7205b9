/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a fetch
 * task built from the cache through withContext on Dispatchers.IO.
 */
package app.chat;

import app.assets.ElbeVanPremiumFetch;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CacheEntryAction implements ChatEvents {
    public final RemoteConfigCache config;

    public CacheEntryAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new ElbeVanPremiumFetch(this.config).fetch(continuation), (Continuation) obj);
    }
}
