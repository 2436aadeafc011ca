/*
 * Declares a two-argument function whose arguments and result may be null.
 */
package functions

/** A function of two values. */
interface PairFunction {
    fun apply(a: Any?, b: Any?): Any?
}
