package keys

/** The key a cache entry is stored under. */
interface CacheKey
