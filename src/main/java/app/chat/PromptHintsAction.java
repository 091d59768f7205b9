/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * PromptHintsLoader, built from the cache, through withContext on
 * Dispatchers.IO.
 */
package app.chat;

import app.assets.PromptHintsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class PromptHintsAction implements ExportStore {
    public final RemoteConfigCache config;

    public PromptHintsAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new PromptHintsLoader(this.config, this.config).load(continuation), (Continuation) obj);
    }
}
