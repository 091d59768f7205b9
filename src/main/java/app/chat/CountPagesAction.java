/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * GenerationsLoader, built from the cache, through withContext on
 * Dispatchers.IO.
 */
package app.chat;

import app.assets.GenerationsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CountPagesAction implements SyncStore {
    public final RemoteConfigCache config;

    public CountPagesAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new GenerationsLoader(this.config, this.config).load(continuation), (Continuation) obj);
    }
}
