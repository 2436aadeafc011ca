package engine

/** A pool and the cache that objects made for it use. */
class PoolHolder(@JvmField val pool: Any?, @JvmField val cache: Any?)
