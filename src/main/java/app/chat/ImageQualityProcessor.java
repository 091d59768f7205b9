/*
 * Raw Kotlin three-argument function type; NetworkHelper implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function3;

public interface ImageQualityProcessor extends Function3 {
}
