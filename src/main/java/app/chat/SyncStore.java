/*
 * Raw Kotlin one-argument function type; CountPagesAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface SyncStore extends Function1 {
}
