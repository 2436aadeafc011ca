/*
 * Declares a one-argument function whose input and output may be null.
 */
package functions

/** Maps one value to another. Written from its callers. */
interface Mapper {
    fun apply(o1: Any?): Any?
}
