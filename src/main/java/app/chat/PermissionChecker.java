/*
 * Raw Kotlin one-argument function type; PermissionCheckerImpl implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface PermissionChecker extends Function1 {
}
