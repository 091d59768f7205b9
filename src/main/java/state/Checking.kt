/*
 * A stateless UpdateState case; its toString is its name.
 */
package state

data object Checking : UpdateState
