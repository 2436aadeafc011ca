/*
 * Returns Any, so the type of the supplied value is left to each implementation.
 */
package a5

/** A provider whose [get] hands out one value. Written from its callers. */
interface b_2 {
    fun get(): Any
}
