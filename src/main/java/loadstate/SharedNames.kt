/*
 * Re-exports five state classes from package state, so this package can name them without
 * conversion.
 */
package loadstate

// Classes that this package names are the ones declared in the packages below.
typealias ErrorState2 = state.ErrorState2
typealias SuccessState = state.SuccessState
typealias LoadingState2 = state.LoadingState2
typealias EmptyState = state.EmptyState
typealias ErrorState = state.ErrorState
