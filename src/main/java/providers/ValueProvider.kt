/*
 * Supplies one value on each call.
 */
package providers

/** Provides a value. */
interface ValueProvider {
    /**
     * The return type is non-null Any.
     */
    fun provide(): Any
}
