/*
 * Raw Kotlin one-argument function type; BuildAspectPresetsAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface SearchState extends Function1 {
}
