/*
 * Declares a function that takes three nullable values and returns a non-null value.
 */
package functions

/** Combines three values into one. */
interface Combiner3 {
    fun combine(a: Any?, b: Any?, c: Any?): Any
}
