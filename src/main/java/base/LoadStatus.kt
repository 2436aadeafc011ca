package base

import state.ComponentState

/** What a list request is in, under the names the feedback list reads: done, running, ended or failed. */
sealed class LoadStatus : ComponentState() {
    /** The request finished with rows. */
    object SUCCESS : LoadStatus()

    /** The request is running. */
    object LOADING : LoadStatus()

    /** The request finished with no (more) rows. */
    object ERROR : LoadStatus()

    /** The request failed with [error]. */
    class FAILED(val error: Throwable) : LoadStatus()
}
