/*
 * Lets package status use five of package state's request classes by name.
 */
package status

// Classes that this package names are the ones declared in the packages below.
typealias CostBookState = state.CostBookState
typealias ErrorState = state.ErrorState
typealias SuccessState = state.SuccessState
typealias ErrorState2 = state.ErrorState2
typealias LoadingState2 = state.LoadingState2
