/*
 * Defines the request states as singletons, so they compare by identity. ErrorState2 is the
 * exception: it carries a code and a message and compares by value.
 */
package state

/** What a request is in: loading, done, empty or failed. */
abstract class ComponentState

/** The request is running. */
object LoadingState2 : ComponentState() {
    // Some screens name every state through this one, as LoadingState2.LOADING, .SUCCESS, .EMPTY
    // and .ERROR.
    val LOADING: ComponentState get() = LoadingState2
    val SUCCESS: ComponentState get() = SuccessState
    val EMPTY: ComponentState get() = EmptyState
    val ERROR: ComponentState get() = ErrorState
}

/** The request is running (the name some screens use). */
object LoadingState : ComponentState()

/** The request finished with data. */
object SuccessState : ComponentState()

/** The request finished with nothing to show. */
object EmptyState : ComponentState()

/** The request failed, with no further detail. */
object ErrorState : ComponentState()

/** The request failed with the server's (or the error's) [code] and [message]. */
class ErrorState2(override val code: Int, override val message: String) : te.Status.ERROR() {
    /** The same as [message]. */
    val desc: String get() = message

    /** The same as [message] and [code], under the names the subscription records read. */
    val error: String get() = message
    val errorCode: Int get() = code
    val errorMsg: String get() = message

    /**
     * Two errors with the same code and message are equal, whatever their instances.
     */
    override fun equals(other: Any?): Boolean =
        other is ErrorState2 && other.code == code && other.message == message

    /**
     * Example: code 3 gives 93 plus the message's hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = code * 31 + message.hashCode()

    override fun toString(): String = "ErrorState2(code=$code, message=$message)"
}
