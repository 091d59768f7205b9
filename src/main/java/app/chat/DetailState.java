/*
 * Raw Kotlin three-argument function type, so implementations receive and return untyped Objects.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

public interface DetailState extends Function3 {
}
