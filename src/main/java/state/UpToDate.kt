/*
 * A stateless UpdateState case; every when over UpdateState must handle it.
 */
package state

data object UpToDate : UpdateState
