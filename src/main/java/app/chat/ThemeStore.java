/*
 * Raw Kotlin one-argument function type; LoadLastPageAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ThemeStore extends Function1 {
}
