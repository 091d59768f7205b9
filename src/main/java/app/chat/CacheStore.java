/*
 * Raw Kotlin one-argument function type; CacheSizeAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface CacheStore extends Function1 {
}
