/*
 * Raw Kotlin one-argument function type; SettingsReader implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ConfigRepository extends Function1 {
}
