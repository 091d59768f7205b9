/*
 * One-argument function whose only argument is the caller's Continuation. It builds an
 * AdConfigLoader from the RemoteConfigCache and runs it through BuildersKt.withContext on
 * Dispatchers.IO. It returns either that call's result or its suspension marker.
 */
package app.chat;

import app.assets.AdConfigLoader;
import app.assets.RemoteConfigCache;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SettingsReader implements ConfigRepository {
    public final RemoteConfigCache config;

    public SettingsReader(RemoteConfigCache remoteConfigCache) {
        this.config = remoteConfigCache;
    }

    @Override
    public final Object invoke(Object obj) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new AdConfigLoader(this.config).load(continuation), (Continuation) obj);
    }
}
