package app.chat;

import kotlin.jvm.functions.Function2;

/**
 * Raw Kotlin two-argument function type with untyped arguments and result.
 */
public interface ConnectivityStore extends Function2 {
}
