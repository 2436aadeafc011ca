/*
 * One method, m, that takes nothing and returns nothing.
 */
package callbacks

/** A callback with no arguments. */
interface Callback {
    fun m()
}
