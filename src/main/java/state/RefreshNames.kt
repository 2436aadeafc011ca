/*
 * Names a comment list's refresh state and status after package state's classes.
 */
package state

// A list refresh's state, by the names the comment list uses: a CostBookState whose status is one
// of LoadingState2's (RefreshStatus.LOADING, .SUCCESS, .EMPTY, .ERROR).
typealias RefreshState = CostBookState
typealias RefreshStatus = LoadingState2
