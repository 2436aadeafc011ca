/*
 * Declares a one-argument function whose argument and result may both be null.
 */
package functions

/** A function of one value. */
interface MapFunction {
    fun apply(value: Any?): Any?
}
