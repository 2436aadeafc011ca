/*
 * Pairs a request state with its optional data, and defines the states: four singletons plus an
 * error that carries a code and a text.
 */
package md

/** One request's result for a screen: its [status] and what it brought ([data]). */
class Resource<T>(val status: ResourceState, val data: T?) {
    /** The same as [status]. */
    val state: ResourceState get() = status

    override fun toString(): String = "Resource(status=$status, data=$data)"
}

/** What a [Resource]'s request is in. */
sealed class ResourceState {
    /**
     * The object states are single instances, so == and when checks match them by identity.
     */
    object Loading : ResourceState()
    object Success : ResourceState()
    object Empty : ResourceState()
    object NoMore : ResourceState()

    /** The request failed with [code] and its description [desc]. */
    class ErrorStatus(val code: Int, val desc: String) : ResourceState() {
        /** The same as [desc]. */
        val message: String get() = desc

        override fun equals(other: Any?): Boolean =
            other is ErrorStatus && other.code == code && other.desc == desc

        /**
         * Agrees with equals: e.g. code 404 hashes to 404 * 31 + desc.hashCode(), so equal errors
         * share a hash.
         */
        override fun hashCode(): Int = code * 31 + desc.hashCode()
    }

    /**
     * Getters that return the same singletons under other names.
     */
    companion object {
        /** The same as [Success]. */
        val SuccessStatus: ResourceState get() = Success

        /** The same as [Loading]. */
        val LoadingStatus: ResourceState get() = Loading

        /** The same as [Empty]. */
        val EmptyStatus: ResourceState get() = Empty
    }
}
