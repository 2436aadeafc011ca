/*
 * Gives five state classes from package state shorter names in package te.
 */
package te

// The request states under the short names the comment screens use; the classes are in package state.
typealias Success = state.SuccessState
/**
 * Failure is ErrorState2, not ErrorState.
 */
typealias Failure = state.ErrorState2
typealias Loading = state.LoadingState
typealias Empty = state.EmptyState
typealias Complete = state.CompleteState
