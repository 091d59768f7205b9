/*
 * Raw Kotlin two-argument function type, so callers invoke it as invoke(a, b).
 */
package app.chat;

import kotlin.jvm.functions.Function2;

public interface BitmapFileSaver extends Function2 {
}
