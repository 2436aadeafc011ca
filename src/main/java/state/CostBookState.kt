/*
 * Pairs a request's state with its data. TypedState adds a data type, and TypedStates gives the
 * view-model names for building states.
 */
package state

/**
 * A screen's view of one request: what the request is in ([status]) and what it brought ([data]).
 */
open class CostBookState(val status: ComponentState, open val data: Any?) {
    /** The same as [status]; some screens read it under this name. */
    val state: ComponentState get() = status

    /** The shelf state of the book the request concerns, where a screen gives one (-1: none). */
    var shelfBook: Int = -1
        /**
         * Only the three-argument constructor sets it; the two-argument form leaves -1.
         */
        private set

    constructor(status: ComponentState, shelfBook: Int, data: Any?) : this(status, data) {
        this.shelfBook = shelfBook
    }

    /**
     * shelfBook is not printed.
     */
    override fun toString(): String = "CostBookState(status=$status, data=$data)"
}

/** The same as [CostBookState] (the name some screens use). */
typealias ComponentResource = CostBookState

/**
 * A [CostBookState] whose [data] has a known type: the form of the screens that read the data's
 * members (ComponentResource<T> in those screens).
 */
class TypedState<T>(status: ComponentState, override val data: T?) : CostBookState(status, data)

/** The request states under the names the book page's view model gives them (Loading, SuccessStatus, ErrorStatus). */
object TypedStates {
    /**
     * This is LoadingState2, not LoadingState, so a screen that checks for LoadingState will not
     * match it.
     */
    val Loading: ComponentState get() = LoadingState2
    val SuccessStatus: ComponentState get() = SuccessState

    /** The failed state with the server's (or the error's) [code] and [desc]. */
    fun ErrorStatus(code: Int, desc: String): ComponentState = ErrorState2(code, desc)
}
