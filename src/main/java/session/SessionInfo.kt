package session

/** The session OptionsContent's last kind hands to screens.MainScreens; nothing in the first commit constructs that kind. */
class SessionInfo
