/*
 * Interface that adds no members to kotlin.Function (the marker every function type extends).
 */
package app.chat;

public interface ClockSource extends kotlin.Function {
}
