/*
 * Aliases a listener and five state classes into package useraction, so its code can name them
 * directly.
 */
package useraction

// Classes that this package names are the ones declared in the packages below.
typealias ItemListener = listener.ItemListener
typealias EmptyState = state.EmptyState
typealias ErrorState = state.ErrorState
typealias ErrorState2 = state.ErrorState2
typealias LoadingState2 = state.LoadingState2
typealias SuccessState = state.SuccessState
