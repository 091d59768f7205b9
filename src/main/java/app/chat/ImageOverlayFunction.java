/*
 * Raw Kotlin three-argument function type; ApiServiceHolder implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

public interface ImageOverlayFunction extends Function3 {
}
