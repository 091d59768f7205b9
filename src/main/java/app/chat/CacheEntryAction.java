/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a fetch
 * task built from the cache and null through withContext on wb.P_2.c.
 */
package app.chat;

import app.assets.ElbeVanPremiumFetch;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CacheEntryAction implements ChatEvents {
    public final RemoteConfigCache config;

    public CacheEntryAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new ElbeVanPremiumFetch(this.config, null), (Continuation) obj);
    }
}
