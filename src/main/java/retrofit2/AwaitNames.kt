/*
 * Reads a request's type-keyed tag map directly from OkHttp's private field.
 */
package retrofit2

// The request's tags the coroutine await callbacks read (by type; OkHttp keeps the map internal, so
// it is read by reflection).

/** The tags of this request, keyed by their type. */
val okhttp3.Request.f_2: Map<Class<*>, Any>
    /**
     * The field is looked up on every read, and a missing field makes getDeclaredField throw.
     */
    @Suppress("UNCHECKED_CAST")
    get() = okhttp3.Request::class.java.getDeclaredField("tags").apply { isAccessible = true }.get(this)
        as Map<Class<*>, Any>
