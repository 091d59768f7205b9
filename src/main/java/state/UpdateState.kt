package state

/** Where the in-app update check stands. */
sealed interface UpdateState
