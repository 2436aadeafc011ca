/*
 * A one-argument transform; both the input and the result may be null.
 */
package reactive

/** A function of one value. */
interface ValueFunction {
    fun apply(source: Any?): Any?
}
