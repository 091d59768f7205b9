/*
 * Raw Kotlin one-argument function type; CacheClearAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface CacheActionSource extends Function1 {
}
