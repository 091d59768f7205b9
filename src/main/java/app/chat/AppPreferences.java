/*
 * Raw Kotlin no-argument function type; NativeBridgeAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

public interface AppPreferences extends Function0 {
}
