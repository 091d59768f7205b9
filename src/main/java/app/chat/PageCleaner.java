/*
 * Raw Kotlin one-argument function type; ClearPagesAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface PageCleaner extends Function1 {
}
