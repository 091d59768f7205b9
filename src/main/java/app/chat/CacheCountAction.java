/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * StylesLoader, built from the cache, through withContext on
 * Dispatchers.IO.
 */
package app.chat;

import app.assets.RemoteConfigCache;
import app.assets.StylesLoader;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CacheCountAction implements FilterStore {
    public final RemoteConfigCache config;

    public CacheCountAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new StylesLoader(this.config, this.config).load(continuation), (Continuation) obj);
    }
}
