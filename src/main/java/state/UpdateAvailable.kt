/*
 * A single object UpdateState case, equal only to itself.
 */
package state

data object UpdateAvailable : UpdateState
