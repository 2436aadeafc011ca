/*
 * Exposes the state objects as getters of one object, and each getter returns the instance from
 * package state. LOADING is LoadingState2, not LoadingState.
 */
package te

/**
 * The request states under the names some screens compare with: Status.LOADING, .SUCCESS, .EMPTY,
 * .COMPLETE, and Status.ERROR, the failure with the server's code and message (ErrorState2).
 */
object Status {
    val LOADING: ComponentState get() = state.LoadingState2
    val SUCCESS: ComponentState get() = state.SuccessState
    val EMPTY: ComponentState get() = state.EmptyState
    val COMPLETE: ComponentState get() = state.CompleteState

    /** A failed request: [code] and [message] are the server's (or the error's). */
    abstract class ERROR : ComponentState() {
        abstract val code: Int
        abstract val message: String
    }
}
