/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * ForceUpdateVersionFetch, built from the cache and null, through withContext on wb.P_2.c.
 */
package app.chat;

import app.assets.ForceUpdateVersionFetch;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CacheClearAction implements CacheActionSource {
    public final RemoteConfigCache config;

    public CacheClearAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new ForceUpdateVersionFetch(this.config, null), (Continuation) obj);
    }
}
