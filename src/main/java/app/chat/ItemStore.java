/*
 * Raw Kotlin two-argument function type with untyped arguments and result.
 */
package app.chat;

import kotlin.jvm.functions.Function2;

public interface ItemStore extends Function2 {
}
