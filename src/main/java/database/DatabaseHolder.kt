/*
 * One untyped, mutable public field, null until some caller sets it.
 */
package database

/**
 * Holds the source a store reads from: a cache holder or an API service.
 */
class DatabaseHolder {
    @JvmField var source: Any? = null
}
