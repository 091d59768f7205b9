/*
 * Raw Kotlin no-argument function type; ResetAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

public interface AccountStore extends Function0 {
}
