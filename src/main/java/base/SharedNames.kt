/*
 * Aliases only; each name is the same class as in package state.
 */
package base

// Classes that this package names are the ones declared in the packages below.
typealias ErrorState = state.ErrorState
typealias SuccessState = state.SuccessState
typealias ComponentResource = state.ComponentResource
