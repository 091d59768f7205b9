/*
 * One-argument function that treats its argument as the caller's Continuation. It runs an
 * AiImageEffectsLoader through withContext on Dispatchers.IO and returns the result or the suspension
 * marker.
 */
package app.chat;

import app.assets.AiImageEffectsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class LoadLastPageAction implements ThemeStore {
    public final RemoteConfigCache config;

    public LoadLastPageAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same RemoteConfigCache fills both the first and third constructor arguments, with
        // null between them.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new AiImageEffectsLoader(this.config, this.config).load(continuation), (Continuation) obj);
    }
}
