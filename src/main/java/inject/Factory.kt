/*
 * A single-method supplier; each implementation decides whether get returns a new value or a
 * shared one.
 */
package inject

/** Provides one value each time [get] is called. Written from its callers. */
interface Factory {
    fun get(): Any
}
