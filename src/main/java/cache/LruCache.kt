/*
 * Every method is synchronized on the cache because LinkedHashMap is not thread-safe.
 */
package cache

/** A map that keeps at most [maxSize] entries, dropping the least recently used. Written from its callers. */
class LruCache(private val maxSize: Long) {
    /**
     * With accessOrder true, get moves an entry to the tail, so the head is the least recently
     * used.
     */
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        // For example, with maxSize 2, a third distinct put evicts the head.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Any?): Any? = map[key]

    @Synchronized
    fun put(key: Any?, value: Any?): Any? = map.put(key, value)

    @Synchronized
    fun remove(key: Any?): Any? = map.remove(key)
}
