/*
 * Raw Kotlin one-argument function type; PromptHintsAction implements it.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

public interface ExportStore extends Function1 {
}
