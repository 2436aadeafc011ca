/*
 * A mutable slot for the cache client, which is null until assigned.
 */
package source

/**
 * Holds the preference store's cache client.
 */
class PreferenceCacheHolder {
    @JvmField var cache: Any? = null
}
