/*
 * Interface that adds no members to lb.g_2.
 */
package app.chat;

public interface NavigationStore extends lb.g_2 {
}
