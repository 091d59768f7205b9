/*
 * Raw Kotlin one-argument function type with an untyped argument and result.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ViewState extends Function1 {
}
