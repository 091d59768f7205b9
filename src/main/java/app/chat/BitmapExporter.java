/*
 * Raw Kotlin three-argument function type with untyped arguments and result.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

public interface BitmapExporter extends Function3 {
}
