/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * BackgroundImagesLoader through withContext on Dispatchers.IO and returns that call's result or
 * suspension marker.
 */
package app.chat;

import app.assets.BackgroundImagesLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ClearPagesAction implements PageCleaner {
    public final RemoteConfigCache config;

    public ClearPagesAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cache is passed as both the first and the third constructor argument.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new BackgroundImagesLoader(this.config, this.config).load(continuation), (Continuation) obj);
    }
}
