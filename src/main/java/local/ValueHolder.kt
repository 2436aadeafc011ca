/*
 * Mutable slot whose value stays null until something assigns it.
 */
package local

/**
 * Holds one value of a store (a database or an API service) that is set after construction.
 */
class ValueHolder {
    @JvmField var value: Any? = null
}
