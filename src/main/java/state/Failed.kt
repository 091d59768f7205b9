/*
 * An UpdateState case that carries the failure message.
 */
package state

/**
 * Two Failed values are equal when their messages are equal.
 */
data class Failed(val message: String) : UpdateState
