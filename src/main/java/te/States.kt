/*
 * Re-exports the state classes into package te, where several aliases name one class.
 */
package te

// The request states are the ones in package state; this package names the same classes.
typealias CostBookState = state.CostBookState
/**
 * ComponentResource and Resource are the same type as CostBookState, so values pass freely between
 * them.
 */
typealias ComponentResource = state.CostBookState
typealias ComponentState = state.ComponentState
typealias LoadingState2 = state.LoadingState2
typealias LoadingState = state.LoadingState
typealias SuccessState = state.SuccessState
typealias EmptyState = state.EmptyState
typealias ErrorState = state.ErrorState
typealias ErrorState2 = state.ErrorState2
typealias Resource = state.CostBookState
/**
 * FailedState is ErrorState2.
 */
typealias FailedState = state.ErrorState2
