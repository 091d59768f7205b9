/*
 * Raw Kotlin one-argument function type; CacheEntryAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ChatEvents extends Function1 {
}
