/*
 * Receives integer state updates through three separately named callbacks.
 */
package listeners

/** Told of state changes, each as an int. */
interface StateListener {
    fun i(value: Int)
    fun k(value: Int)
    fun p(value: Int)
}
