/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * StylesLoader, built with the cache in its first and third slots, through withContext on
 * wb.P_2.c.
 */
package app.chat;

import app.assets.RemoteConfigCache;
import app.assets.StylesLoader;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CacheCountAction implements FilterStore {
    public final RemoteConfigCache config;

    public CacheCountAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new StylesLoader(this.config, null, this.config), (Continuation) obj);
    }
}
