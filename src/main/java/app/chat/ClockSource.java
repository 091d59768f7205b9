/*
 * Interface that adds no members to lb.i_2.
 */
package app.chat;

public interface ClockSource extends lb.i_2 {
}
