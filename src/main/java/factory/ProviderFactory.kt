/*
 * A contract with one call whose result may be null.
 */
package factory

/** A factory that builds a new value on each [get] (from its implementers). */
interface ProviderFactory {
    fun get(): Any?
}
