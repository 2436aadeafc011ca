/*
 * Short names for package state's request states; Failure is ErrorState2, the state that carries a
 * code and a message.
 */
package result

// Classes that this package names are the request states of package state: a screen's
// `when (result.state)` tells them apart under these names.
typealias Success = state.SuccessState
typealias Loading = state.LoadingState
typealias Empty = state.EmptyState
typealias Failure = state.ErrorState2
