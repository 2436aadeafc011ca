/*
 * A contract with one call whose result is typed non-null Any.
 */
package di

/** Provides one value each time [get] is called. Written from its callers. */
interface Provider {
    fun get(): Any
}
