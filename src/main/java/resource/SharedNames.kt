/*
 * Lets package resource refer to package state's request states by the same names.
 */
package resource

// Classes that this package names are the ones declared in the packages below.
typealias SuccessState = state.SuccessState
typealias ErrorState2 = state.ErrorState2
typealias EmptyState = state.EmptyState
typealias ErrorState = state.ErrorState
typealias LoadingState = state.LoadingState
