/*
 * Supplies a value on demand; the result may be null.
 */
package supplier

/** Supplies one value. Written from its callers. */
interface ValueSupplier {
    fun supplyValue(): Any?
}
