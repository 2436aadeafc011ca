/*
 * Creates objects for a pool on demand.
 */
package pooling

/** Makes a new object for a pool. */
interface ObjectFactory {
    /**
     * The type allows null, so callers must handle it.
     */
    fun create(): Any?
}
