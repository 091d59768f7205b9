/*
 * One-argument function that treats its argument as the caller's Continuation. It runs an
 * AiImageEffectsLoader through withContext on wb.P_2.c and returns the result or the suspension
 * marker.
 */
package app.chat;

import app.assets.AiImageEffectsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class LoadLastPageAction implements ThemeStore {
    public final RemoteConfigCache config;

    public LoadLastPageAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same RemoteConfigCache fills both the first and third constructor arguments, with
        // null between them.
        return BuildersKt.withContext(wb.P_2.c, new AiImageEffectsLoader(this.config, null, this.config), (Continuation) obj);
    }
}
