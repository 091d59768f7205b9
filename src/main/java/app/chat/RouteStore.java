/*
 * Raw Kotlin no-argument function type; LoadDataAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

public interface RouteStore extends Function0 {
}
