/*
 * Wraps an InstanceSource so its get runs at most once, even across threads.
 */
package common

/** Gives the instance of [source], made once on first use and kept. */
class CachedSource private constructor(private val source: InstanceSource) : InstanceSource {
    @Volatile
    private var made = false
    private var instance: Any? = null

    override fun get(): Any? {
        if (!made) {
            synchronized(this) {
                if (!made) {
                    instance = source.get()
                    // A flag rather than a null check, so a null result is also made only once.
                    made = true
                }
            }
        }
        return instance
    }

    companion object {
        @JvmStatic
        fun of(source: InstanceSource): InstanceSource = source as? CachedSource ?: CachedSource(source)
    }
}
