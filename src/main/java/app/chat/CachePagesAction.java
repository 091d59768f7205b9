/*
 * One-argument function that treats its argument as the caller's Continuation. It runs a
 * BackgroundColorsLoader through withContext on wb.P_2.c and returns that call's result or
 * suspension marker.
 */
package app.chat;

import app.assets.BackgroundColorsLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

public final class CachePagesAction implements ColorsSource {
    public final RemoteConfigCache config;

    public CachePagesAction(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cache fills the loader's first and third constructor slots, with null between them.
        return BuildersKt.withContext(wb.P_2.c, new BackgroundColorsLoader(this.config, null, this.config), (Continuation) obj);
    }
}
