/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * PromptHintsLoader, built with the cache in its first and third slots, through withContext on
 * wb.P_2.c.
 */
package app.chat;

import app.assets.PromptHintsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class PromptHintsAction implements ExportStore {
    public final RemoteConfigCache config;

    public PromptHintsAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(wb.P_2.c, new PromptHintsLoader(this.config, null, this.config), (Continuation) obj);
    }
}
