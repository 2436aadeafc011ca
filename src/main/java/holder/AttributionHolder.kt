/*
 * A mutable slot with one untyped field, which stays null until a caller sets it.
 */
package holder

/**
 * Holds the source of a store's data (a database holder, a context source or an API service).
 */
class AttributionHolder {
    @JvmField var source: Any? = null
}
