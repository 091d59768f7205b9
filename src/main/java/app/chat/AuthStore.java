/*
 * Raw Kotlin one-argument function type; CreatePresetsAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface AuthStore extends Function1 {
}
