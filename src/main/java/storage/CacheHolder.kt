/*
 * Describes a store's cache source, filled by one of two constructors.
 */
package storage

import android.content.Context

/**
 * Holds a store's cache: either a cache client that is already built, or the context and the kind
 * of store (Injection names the kind by number) that a database is built from.
 */
class CacheHolder {
    @JvmField var cache: Any? = null
    @JvmField var context: Context? = null
    @JvmField var kind: Int = 0

    /**
     * This constructor leaves context null and kind 0, and the other leaves cache null, so readers
     * must check which one is set.
     */
    constructor(cache: Any?) {
        this.cache = cache
    }

    constructor(context: Context, kind: Int) {
        this.context = context
        this.kind = kind
    }
}
