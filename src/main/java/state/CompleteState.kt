package state

/** The request (a list's last page) finished and there is nothing more to load. */
object CompleteState : ComponentState()
