/*
 * Raw Kotlin one-argument function type; CachePagesAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ColorsSource extends Function1 {
}
