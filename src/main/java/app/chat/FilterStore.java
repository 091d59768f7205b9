/*
 * Raw Kotlin one-argument function type; CacheCountAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface FilterStore extends Function1 {
}
