/*
 * Declares a one-argument function that takes a nullable value and returns a non-null one.
 */
package functions

/** Transforms one value into another. */
interface Transformer {
    fun apply(o: Any?): Any
}
