/*
 * Raw Kotlin one-argument function type; FileNamerImpl implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface FileNamer extends Function1 {
}
