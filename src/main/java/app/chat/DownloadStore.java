/*
 * Raw Kotlin one-argument function type; CacheDecodeAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface DownloadStore extends Function1 {
}
