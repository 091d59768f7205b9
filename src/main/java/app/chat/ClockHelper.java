package app.chat;

/**
 * Empty implementation of ClockSource that declares no members of its own.
 */
public final class ClockHelper implements ClockSource {
}
